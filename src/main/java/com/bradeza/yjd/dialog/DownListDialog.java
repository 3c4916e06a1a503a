/*
 * Builds a list-choice dialog of plain strings, placed at the bottom of the screen by default.
 * Builder collects options, and create() assembles a Dialog whose window spans the display width,
 * with an optional title, cancel button and window animation. One DownListListener takes item
 * clicks, cancel clicks and dismissal, and forwards them to a ChoiceItemListener, or dismisses the
 * dialog when none was given. The list adapter reads the builder's items and select fields, so
 * setItems must be called before the list is shown.
 */
package com.bradeza.yjd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeza.yjd.R;

public class DownListDialog{
    /**
     * Private, so the class is never instantiated; it only groups the nested types.
     */
    private DownListDialog(){

    }
    /**
     * With a listener set, item and cancel clicks do not close the dialog by themselves; onChoice
     * and onCancel receive the dialog so they can dismiss it when they choose.
     */
    public interface ChoiceItemListener {
        void onChoice(Dialog dialog, int index);
        void onCancel(Dialog dialog);
        void onDismiss();
    }

    /**
     * One instance serves as the item-click, dismiss and cancel-click handler for a single dialog,
     * so all three events route through the same listener reference.
     */
    static class DownListListener implements AdapterView.OnItemClickListener,DialogInterface.OnDismissListener,View.OnClickListener{

        private Dialog dialog;
        private ChoiceItemListener listener;

        public DownListListener(Dialog dialog, ChoiceItemListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                listener.onChoice(dialog, position);
            } else {
                dialog.dismiss();
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if(listener!=null) listener.onDismiss();
            else dialog.dismiss();
        }

        @Override
        public void onClick(View v) {
            if(listener!=null) listener.onCancel(dialog);
            else dialog.dismiss();
        }

    }


    public static class Builder{
        private Context context;
        /**
         * Defaults to false, so touching outside the dialog does not cancel it unless
         * setOutside(true) is called.
         */
        private boolean outside;
        private String[] items;
        private ChoiceItemListener listener;
        private String title;
        private boolean showCancel;
        private int gravity = Gravity.BOTTOM;
        /**
         * Set to -1 by the constructor, and create applies it only when it is above 0.
         */
        private int animID;
        /**
         * Index of the item drawn in the highlight colour; left at its default of 0, the first
         * item is highlighted, and a value outside the item range, such as -1, highlights none.
         */
        private int select;

        public Builder(Context context){
            this.context = context;
            showCancel=true;
            animID=-1;
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setItems(String... items){
            this.items = items;
            return this;
        }

        public Builder setListLener(ChoiceItemListener listener){
            this.listener = listener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setOutside(boolean outside) {
            this.outside = outside;
            return this;
        }

        public Builder setAnimID(int animID) {
            this.animID = animID;
            return this;
        }

        public Builder setSelect(int select) {
            this.select = select;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public Dialog create(){
            Dialog dialog = new Dialog(context, R.style.dialog_downlist);
            dialog.setContentView(R.layout.dialog_layout_downlist);
            //配置宽度
            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The window is stretched to the full display width in pixels, and gravity then places
            // it, BOTTOM unless setGravity changed it.
            lp.width = display.getWidth();
            lp.gravity=gravity;
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(outside);
            // Both 0 and the default -1 skip this step, leaving whatever window animation the
            // dialog_downlist style provides.
            if(animID>0){
                dialog.getWindow().setWindowAnimations(animID);
            }
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            // An empty or null title hides both the title view and the divider below it.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
                dialog.findViewById(R.id.v_line).setVisibility(View.GONE);
            }
            DownListListener downListener = new DownListListener(dialog,listener);
            TextView cancel = dialog.findViewById(R.id.btn_cancel);
            // With showCancel false, the cancel button is hidden and never gets the click
            // listener.
            if(showCancel) {
                cancel.setVisibility(View.VISIBLE);
                cancel.setTextColor(Color.rgb(51, 51, 51));
                cancel.setOnClickListener(downListener);
            }else{
                cancel.setVisibility(View.GONE);
            }
            ListView listView = dialog.findViewById(R.id.dialog_listView);
            listView.setAdapter(new ListAdapter(context));
            listView.setOnItemClickListener(downListener);
            dialog.setOnDismissListener(downListener);
            return dialog;
        }

        private class ListAdapter extends BaseAdapter {
            private Context context;

            public ListAdapter(Context context) {
                this.context = context;
            }

            @Override
            public int getCount() {
                // items is read from the enclosing Builder on every call rather than captured at
                // create time.
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A row is inflated only when no recycled view is offered; otherwise the holder
                // stored in the tag gives the text view without another lookup.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_downlist,parent,false);
                    holder = new ViewHolder();
                    holder.tv = convertView.findViewById(R.id.text);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // The colour is set on both branches because a recycled row keeps the colour from
                // its previous position; only the row at index select gets the highlight colour.
                if(position==select){
                    holder.tv.setTextColor(Color.parseColor("#3cbc2b"));
                }else{
                    holder.tv.setTextColor(Color.parseColor("#666666"));
                }

                holder.tv.setText(items[position]);
                return convertView;
            }

            private class ViewHolder {
                public TextView tv;
            }
        }
    }


}
