package app.handlers;

import com.velrorel.showbyshow.ui.VoteActivity;

/**
 * Full-screen ad callback. Dismissal and a failure to show drop the stored ad; showing it sends the vote.
 */
public final class VoteAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final VoteActivity activity;

    public VoteAdCallback(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.legacyStore = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        activity.legacyStore = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.sendVote(true);
    }

}
