/*
 * Each run posts a fresh copy of itself one minute later on the main looper, so the chain
 * continues until a run finds isSynced false.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;

import com.velrorel.showbyshow.ui.LightsActivity;

/**
 * The lights screen's resync. Kind 5, the only one the code posts: at the top of the minute the
 * lights sequence starts again from its first step (LightsTimerRunnable kind 2), and again every
 * minute while the screen stays in sync; a pause (isSynced false) drops the schedule.
 */
public final class LightsResyncRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public LightsResyncRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing and posts nothing.
        if (kind == 5) {
            LightsActivity activity = (LightsActivity) target;
            if (activity.isSynced) {
                new LightsTimerRunnable(activity, 2).run();
                // No reference to the handler or runnable is kept, so a pending post cannot be
                // removed; only a false isSynced at run time ends the chain.
                new Handler(Looper.getMainLooper()).postDelayed(new LightsResyncRunnable(activity, 5), 60000L);
            }
        }
    }
}
