/*
 * Handles the result of an interstitial ad load for the vote screen. On success it stores the ad
 * in the activity's legacyStore, sets pendingVote, and attaches a VoteAdCallback, so showing the
 * ad sends the vote. On failure it clears legacyStore.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.VoteActivity;

import java.util.Arrays;
import java.util.Locale;

public final class VoteAdLoadListener extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {

    public final VoteActivity activity;

    public VoteAdLoadListener(VoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        activity.legacyStore = null;
        Object[] objArr = {loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()};
        // the formatted error message is built but not used
        String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s", Arrays.copyOf(objArr, objArr.length));
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd o) {
        com.google.android.gms.ads.interstitial.InterstitialAd ad = o;
        activity.legacyStore = ad;
        activity.pendingVote = true;
        // The content callback is attached at load time, before any show call, so the show,
        // dismiss and show-failure events reach VoteAdCallback.
        ad.setFullScreenContentCallback(new VoteAdCallback(activity));
    }

}
