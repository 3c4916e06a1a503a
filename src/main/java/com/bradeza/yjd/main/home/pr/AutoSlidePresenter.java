/*
 * Advances a ViewPager by one page on a timer, wrapping from the last page to the first, and holds
 * off while the user is interacting. A single chain of delayed Handler runnables does the work:
 * register starts it, each tick calls rePostUi to queue the next tick and decide whether to move,
 * and unregister only flags the chain to end at its next tick. The page listener stores the time
 * of the last scroll state change in slideTime, and a page turn happens only once spaceTime has
 * passed since then.
 */
package com.bradeza.yjd.main.home.pr;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.bradeza.yjd.base.IPresenter;

/**
 * 轮播图自动滑动效果
 */
public class AutoSlidePresenter implements IPresenter {


    private ViewPager viewPager;

    public AutoSlidePresenter(ViewPager viewPager) {
        this.viewPager = viewPager;
        init();
    }

    private void init() {
        // A Handler built without a looper argument uses the constructing thread's looper, so the
        // presenter must be created on a thread that has one, such as the UI thread.
        handler = new Handler();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger drag pushes slideTime 100 s ahead, which keeps auto-slide waiting,
                // because each wait is capped at 6 s and rechecked. Settling and idle restart the
                // 6 s countdown from now.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {//手指触摸
                    slideTime = System.currentTimeMillis() + 100000L;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {//手指抬起
                    slideTime = System.currentTimeMillis();
                } else {//静止0
                    slideTime = System.currentTimeMillis();
                }
            }
        });
    }

    private Handler handler;

    /**
     * 0 means stopped, 1 running and 2 stop requested; the next pending tick turns 2 into 0 and
     * posts nothing more.
     */
    private int runState = 0;

    private long slideTime;

    private long spaceTime = 6000L;


    /**
     * @param time 延迟时间（毫秒）
     */
    private void postUi(long time) {

        if (time > spaceTime) {
            time = spaceTime;
        }

        if (time < 200L) {
            time = 200L;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // rePostUi has already queued the next tick before the page moves, so the
                    // chain goes on even if moving the page throws.
                    if (rePostUi()) {
                        int pos = viewPager.getCurrentItem() + 1;
                        if (pos >= viewPager.getAdapter().getCount()) {
                            pos = 0;
                        }
                        if (viewPager.getAdapter().getCount() > pos) {
                            viewPager.setCurrentItem(pos, true);
                        }

                    }
                } catch (Exception e) {
                }
            }
        }, time);
    }

    @Override
    public synchronized void register() {
        // From state 2 the old chain is still pending, so only the flag is reset and no second
        // chain is posted.
        if (runState == 0) {
            runState = 1;
            postUi(spaceTime);
        } else {
            runState = 1;
        }
    }

    @Override
    public synchronized void unregister() {
        if (runState == 1) runState = 2;
    }

    private synchronized boolean rePostUi() {
        if (runState == 1) { //继续运行
            long currentTime = System.currentTimeMillis();
            // Example: slideTime 10000 and now 12000 leave 4000 ms, so this tick only waits again
            // without moving; at 16000 or later it moves the page and waits a full 6 s.
            long reTime = slideTime + spaceTime - currentTime;
            if (reTime <= 0) {
                postUi(spaceTime);
                return true;
            } else {
                postUi(reTime);
                return false;
            }
        } else { //不继续运行了
            runState = 0;
        }

        return false;
    }

}
