/*
 * Timer step that plays the sequence after index, wrapping to 0 past the end, and passes second
 * through unchanged.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.LightsActivity;
import utils.AppUtils;

public final class SequenceAdvanceRunnable implements Runnable {
    public final int index;
    public final LightsActivity activity;
    public final int second;

    public SequenceAdvanceRunnable(int index, LightsActivity activity, int second) {
        this.index = index;
        this.activity = activity;
        this.second = second;
    }

    @Override
    public void run() {
        AppUtils.log("SeqIndexTIMER " + index);
        int nextIndex = index + 1;
        // Example: with 4 sequences, index 3 wraps to 0.
        if (nextIndex >= activity.sequences.size()) {
            nextIndex = 0;
        }

        activity.playSequenceStep(nextIndex, second);
    }
}
