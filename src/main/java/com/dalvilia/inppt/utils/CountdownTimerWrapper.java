/*
 * Each startTimer call drops any countdown still held in the field, so at most one timer per
 * wrapper keeps calling back. The same total and step are reused on every start.
 */
package com.dalvilia.inppt.utils;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * A restartable countdown: startTimer cancels a running one and counts total milliseconds down,
 * reporting every step on the main thread.
 */
public class CountdownTimerWrapper {

    private final long total;
    private final long step;
    private CountDownTimer timer;

    public CountdownTimerWrapper(long total, long step) {
        this.total = total;
        this.step = step;
    }

    public void startTimer(CountdownListener listener, String tag) {
        // Cancelling first keeps an earlier countdown from calling the listener again after a
        // restart.
        cancel();
        Log.d("CountdownTimer", "start " + tag);
        timer = new CountDownTimer(total, step) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before calling the listener: clearing afterwards would drop the
                // reference to a new timer that the listener may start from here.
                timer = null;
                listener.onCountdownEnd();
            }
        }.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface CountdownListener {
        void onCountdownEnd();

        void onProgress(long remainingTime);
    }
}
