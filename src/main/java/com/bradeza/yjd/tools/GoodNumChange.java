/*
 * Debounces typing in a quantity field. Each non-blank edit reschedules one task 800 ms later.
 * When the task runs and the field still holds the text it was given, that text is parsed and
 * passed through NumTools.computerNum. The direction is inferred from the previously accepted
 * quantity, and the adjusted quantity is written back without retriggering the watcher. lastNum
 * holds the last accepted quantity and starts at 0.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bradeza.yjd.bean.goods.IGood;

public class GoodNumChange implements TextWatcher {

    private EditText inNum;
    private Context context;
    private Handler handler;
    private IGood goods;
    private DelayedTask delayedTask;
    private int lastNum;

    public GoodNumChange(Context context, EditText inNum,IGood goods) {
        this.context = context;
        this.inNum = inNum;
        this.goods = goods;
        init();
    }

    public void init(){
        // A Handler built with no arguments is bound to the looper of the constructing thread, so
        // the debounce task runs on that thread.
        handler = new Handler();
        delayedTask = new DelayedTask();
        inNum.addTextChangedListener(this);
    }

    public void setCheckIn(String in){
        // Detaching while writing stops this programmatic change from scheduling another debounce.
        inNum.removeTextChangedListener(this);
        inNum.setText(in);
        inNum.addTextChangedListener(this);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text schedules nothing, but a task already pending stays queued.
        if(s.toString().trim().length() > 0)
            post(s.toString());
    }

    public int getLastNum() {
        return lastNum;
    }

    public void post(String in) {
        // Cancelling the pending task first means only the last edit within any 800 ms window is
        // acted on.
        handler.removeCallbacks(delayedTask);
        delayedTask.setLastIn(in);
        handler.postDelayed(delayedTask, 800);
    }

    public class DelayedTask implements Runnable {

        private String lastIn;

        @Override
        public void run() {

            String curIn = inNum.getText().toString();

            // The task does nothing when the field changed without reposting. For example, if the
            // user types "12" and then clears the field, blank text does not post, and the pending
            // task sees "12" against "".
            if (lastIn.equals(curIn)) {
                // Unparsable input is treated as 1.
                int curNum = 1;
                try {
                    curNum = Integer.parseInt(curIn.trim());
                } catch (Exception ignored) {
                }

                int change = 1;

                // Equal or lower counts as a decrease: with lastNum 10, typing 10 or 8 both pass
                // direction -1.
                if (curNum - lastNum <= 0)
                    change = -1;

                NumTools.ComNum comNum = NumTools.computerNum(context, goods, curNum ,change);
                lastNum = comNum.num;
                setCheckIn(lastNum + "");
                // Puts the caret at the end of the rewritten number.
                inNum.setSelection(inNum.getText().toString().length());
            }
        }

        public void setLastIn(String lastIn) {
            this.lastIn = lastIn;
        }
    }



}
