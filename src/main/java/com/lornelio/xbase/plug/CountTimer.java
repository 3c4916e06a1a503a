/*
 * Wraps CountDownTimer so that one object owns at most one running countdown and forwards its
 * ticks and finish to a TimerListener.
 */
package com.lornelio.xbase.plug;

import android.os.CountDownTimer;

/**
 * 倒计时：开始时立即 onTick，之后每 interval 毫秒一次，到时 onFinish；在创建它的线程（主线程）回调。
 * 再次 start 会先停掉前一个。
 */
public class CountTimer {
    private CountDownTimer timer;

    public void startCountTimer(long millisInFuture, long interval, final TimerListener listener) {
        // Cancelling first means a restart never leaves the old countdown ticking into the same
        // listener or a different one.
        stopCountTimer();
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
