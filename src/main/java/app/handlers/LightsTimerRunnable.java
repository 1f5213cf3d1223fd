/*
 * Timer callbacks for the lights screen, chosen by kind. Kind 0 tries to align the show with the
 * current clock second, and kind 1 reports that recording failed to start. Any other kind moves on
 * to the next sequence from its first step.
 */
package app.handlers;

import android.icu.util.Calendar;
import android.os.Handler;
import android.widget.Toast;

import com.velrorel.showbyshow.ui.LightsActivity;
import utils.AppUtils;

public final class LightsTimerRunnable implements Runnable {

    public final int kind;
    public final LightsActivity activity;

    public LightsTimerRunnable(LightsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Calendar cal = Calendar.getInstance();
                int currentSeconds = cal.get(Calendar.SECOND);

                AppUtils.log("Find " + currentSeconds);

                int validSecPosition = -1;
                // A startSecond of -1, or one equal to the current second, skips matching and
                // hands off to scheduleSync, the same as when no timer matches.
                if (activity.startSecond == currentSeconds || activity.startSecond == -1) {
                    activity.scheduleSync();
                } else {
                    // timers and sequences are read with the same index, so sequences needs at
                    // least timers.size() entries. currentHex follows non-empty hex values only up
                    // to the first match, while validSecPosition ends at the last matching index.
                    // Null timer entries never match.
                    for (int i = 0; i <= activity.timers.size() - 1; i++) {
                        if (validSecPosition == -1 && (activity.sequences.get(i).getHex().length() > 0)) {
                            activity.currentHex = activity.sequences.get(i).getHex();
                        }
                        if (activity.timers.get(i) != null && currentSeconds == activity.timers.get(i)) {
                            validSecPosition = i;
                        }
                    }

                    if (validSecPosition != -1) {
                        AppUtils.log(new StringBuilder("StartSeq  position:").append(validSecPosition).append(" second: ").append(activity.timers.get(validSecPosition).intValue()).toString());
                        AppUtils.log("adjust in " + (60 - activity.timers.get(validSecPosition)));

                        // Resynchronise at the start of the next minute
                        new Handler().postDelayed(new LightsResyncRunnable(activity, 5), (60 - activity.timers.get(validSecPosition)) * 1000L);
                        // Example: a match at second 45 posts the resync 15000 ms later. Then the
                        // sequence index restarts at 0 and the progress dialog closes before
                        // playback begins at the matched position.
                        activity.currentSequenceIndex = 0;
                        activity.getProgressDialog().dismissAfter(0);
                        activity.isSynced = true;
                        activity.playSequenceStep(validSecPosition, activity.currentSequenceIndex);
                    } else {
                        activity.scheduleSync();
                    }
                }
                break;
            }
            case 1: {
                Toast.makeText(activity, "Error al iniciar la grabación", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // The index is incremented before pending steps are cleared, so step 0 plays in
                // the new sequence.
                activity.currentSequenceIndex++;
                activity.clearPendingSteps();
                activity.playSequenceStep(0, activity.currentSequenceIndex);
                break;
            }
        }
    }


}
