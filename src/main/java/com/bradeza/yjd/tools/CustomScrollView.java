/*
 * A ScrollView that tells a listener when scrolling has stopped. Each scroll change reports
 * scrollOver(false) and reschedules a check 100 ms later, and that check reports scrollOver(true)
 * only if the finger is up by then. A finger lift while no scroll is in progress reports true at
 * once, because no further scroll change would follow.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class CustomScrollView extends ScrollView {

    public interface onScrollOverListener {
        void scrollOver(boolean isFinger);
    }

    private onScrollOverListener mListener;
    private final long mDragDelayTime = 100;
    private boolean isFingerUp = true;
    private boolean isScrolling = false;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, @Nullable AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(onScrollOverListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (mListener != null) {
            isScrolling = true;
            // Removing the pending check before reposting makes it fire 100 ms after the last
            // scroll change only; changes at 0, 40 and 80 ms lead to a single check at 180 ms.
            removeCallbacks(mDragThread);
            mListener.scrollOver(false);
            postDelayed(mDragThread, mDragDelayTime);
        }
    }

    /**
     * Only run() is used: postDelayed runs it on the view's UI thread, and the thread is never
     * started.
     */
    private Thread mDragThread = new Thread(new Runnable() {

        @Override
        public void run() {
            if (mListener != null) {
                // If the finger is still down when the check fires, nothing is reported here. The
                // later ACTION_UP reports instead, because isScrolling has been cleared by then.
                if (isFingerUp) {
                    mListener.scrollOver(true);
                }
                isScrolling = false;
            }
        }
    });


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {

            //手指抬起，如果不主动触发滚动，则onScrollChange也不会触发滚动结束，所以需要手动调用滚动结束
            isFingerUp = true;

            if (!isScrolling && mListener != null) {

                mListener.scrollOver(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            isFingerUp = false;
        }

        return super.onTouchEvent(ev);
    }
}
