/*
 * One listener class handles clicks for several screens. The kind picks the branch and fixes which
 * type target must be, and a mismatched target fails with ClassCastException at the cast. The
 * branches close screens, show a delayed interstitial for the masks fragment, create a shortcut,
 * end a spotlight tour, or confirm a dialog. For the vote screen, the branch preloads an ad and
 * asks for confirmation.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import app.core.LoadingDialog;
import com.velrorel.showbyshow.ui.AboutActivity;
import com.velrorel.showbyshow.ui.EventActivity;
import com.velrorel.showbyshow.ui.LightsActivity;
import com.velrorel.showbyshow.ui.VoteActivity;
import com.wowinnovations.concertslights.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.takusemba.spotlight.Spotlight;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (kind) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) target;
                aboutActivity.finish();
                break;
            }
            case 1: {
                MasksFragment fragment = (MasksFragment) target;

                // A blank loading dialog covers the wait. After 1000 ms it is dismissed, and the
                // interstitial is shown only if AdLoadCallback has stored one in pickerState by
                // then; otherwise nothing more happens.
                LoadingDialog.showBlank(fragment.getLazyPickerAdapter());
                new Handler().postDelayed(
                        () -> { fragment.getLazyPickerAdapter().dismissAfter(0); if (fragment.pickerState != null) fragment.pickerState.show(fragment.requireActivity()); },
                        1000
                );
                break;
            }
            case 2: {
                EventActivity eventActivity = (EventActivity) target;
                EventActivity.createShortcut(eventActivity);
                break;
            }
            case 3: {
                Spotlight spotlight = (Spotlight) target;

                spotlight.finish();
            }
            break;
            case 4: {
                ConfirmDialog dialog = (ConfirmDialog) target;

                // The dialog is dismissed before positiveClick runs, so the action executes with
                // the dialog already gone.
                dialog.dismiss();
                dialog.positiveClick.invoke();
                break;
            }
            case 5: {
                LightsActivity lightsActivity = (LightsActivity) target;
                lightsActivity.finish();
                break;
            }
            default: {
                VoteActivity voteActivity = (VoteActivity) target;

                AppUtils.lockClick(view);

                // An interstitial is requested only while legacyStore is null. The load is
                // asynchronous, so the confirmation dialog below opens without waiting for it.
                if (voteActivity.legacyStore == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(
                            voteActivity,
                            voteActivity.getString(R.string.inter_id),
                            adRequest,
                            new VoteAdLoadListener(voteActivity)
                    );
                }


                // Confirming runs VoteDelayedAction for this activity, and the remaining arguments
                // are passed as fixed values.
                ConfirmDialog confirmDialog = new ConfirmDialog(
                        voteActivity,
                        voteActivity.getString(R.string.extra_rules),
                        voteActivity.getString(R.string.send_extra),
                        voteActivity.getString(R.string.continued),
                        voteActivity.getString(R.string.cancel),
                        null,
                        false,
                        new VoteDelayedAction(voteActivity),
                        null, 7904
                );

                confirmDialog.show();
                break;
            }
        }
    }
}
