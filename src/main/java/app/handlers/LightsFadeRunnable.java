/*
 * Performs one step of the light view's alpha fade and schedules the next step. After step 20 it
 * resets alpha to 1 and loops back to step 0, unless the activity is stopped.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.LightsActivity;

public final class LightsFadeRunnable implements Runnable {

    public final int step;
    public final LightsActivity activity;

    public LightsFadeRunnable(int step, LightsActivity activity) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Steps 0..10 fade out, 11..19 fade back in
        if (step < 20) {
            // Example: step 5 gives alpha 0.5, step 10 gives 0, step 11 gives 0.1 and step 19
            // gives 0.9.
            if (step > 10) {
                activity.binding.lightView.setAlpha(1 - (20 - step) * 0.1f);
            } else {
                activity.binding.lightView.setAlpha(1 - step * 0.1f);
            }
            activity.scheduleNextStep(step + 1);
        } else {
            activity.binding.lightView.setAlpha(1f);
            if (!activity.stopped) {
                activity.scheduleNextStep(0);
            }
        }
    }
}
