/*
 * Receives the result of an interstitial load for the masks fragment. On success, the ad is stored
 * in pickerState and AdFullScreenCallback is attached. On failure, the loading dialog is
 * dismissed, pickerState is cleared and the spinner gives way to the content.
 */
package app.handlers;

import java.util.Locale;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    public final MasksFragment owner;

    public AdLoadCallback(MasksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        owner.pickerState = ad;
        // hasPendingChange is set only on success; the failure path leaves it unchanged.
        owner.hasPendingChange = true;
        // The callback is attached before any show, so the dismiss and show-failure events can
        // reset the fragment.
        ad.setFullScreenContentCallback(new AdFullScreenCallback(owner));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String error = loadAdError.getMessage();
        owner.getLazyPickerAdapter().dismissAfter(0);
        owner.pickerState = null;
        owner.binding.spinner.setVisibility(android.view.View.GONE);
        owner.binding.content.setVisibility(android.view.View.VISIBLE);
        String details = String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s",
                loadAdError.getDomain(),
                loadAdError.getCode(),
                error);
    }
}
