package app.handlers;

import com.velrorel.showbyshow.ui.VoteActivity;

import java.util.Arrays;
import java.util.Locale;

public final class VoteAdLoadListener extends e5.b_2 {

    public final VoteActivity activity;

    public VoteAdLoadListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(t4.k_2 loadAdError) {
        // Clearing the stored ad on failure keeps a failed load from being used later.
        activity.legacyStore = null;
        Object[] objArr = {loadAdError.c, Integer.valueOf(loadAdError.a), loadAdError.b};
        // the formatted error message is built but not used
        String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", Arrays.copyOf(objArr, objArr.length));
    }

    @Override
    public void onAdLoaded(Object o) {
        // Stores the ad and marks a vote pending. VoteAdCallback clears the ad again through a()
        // or b().
        e5.a_2 ad = (e5.a_2) o;
        activity.legacyStore = ad;
        activity.pendingVote = true;
        ad.setFullScreenContentCallback(new VoteAdCallback(activity));
    }

}
