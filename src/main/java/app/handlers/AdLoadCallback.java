package app.handlers;

import java.util.Locale;

import e5.AdLoadCallbackBase;
import e5.InterstitialAd;
import t4.AdError;

public final class AdLoadCallback extends AdLoadCallbackBase<InterstitialAd> {

    public final MasksFragment owner;

    public AdLoadCallback(MasksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // The loaded ad is kept in pickerState and flagged as a pending change.
        // AdFullScreenCallback clears it later.
        owner.pickerState = ad;
        owner.hasPendingChange = true;
        ad.setFullScreenContentCallback(new AdFullScreenCallback(owner));
    }

    @Override
    public void onAdFailedToLoad(AdError loadAdError) {
        String error = loadAdError.message;
        // On failure the loading dialog is dismissed and pickerState is cleared, so no stale ad
        // remains.
        owner.getLazyPickerAdapter().dismissAfter(0);
        owner.pickerState = null;
        String details = String.format(Locale.ENGLISH, "domain: %s, code: %d, message: %s",
                loadAdError.domain,
                loadAdError.code,
                error);
    }
}
