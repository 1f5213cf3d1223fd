/*
 * Reacts to an interstitial shown from the masks fragment. Once the ad appears, the fragment's
 * moveMaskToMine runs. When the ad closes or fails to show, the stored ad is dropped and the
 * panel's spinner is hidden again.
 */
package app.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {

    public final MasksFragment owner;

    public AdFullScreenCallback(MasksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing pickerState means a later delayed show in ActivityClickListener finds no ad, so
        // a used interstitial is not shown twice.
        owner.pickerState = null;
        // The unlock panel gets its buttons back in place of the spinner.
        owner.binding.spinner.setVisibility(android.view.View.GONE);
        owner.binding.content.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.pickerState = null;
        owner.binding.spinner.setVisibility(android.view.View.GONE);
        owner.binding.content.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.moveMaskToMine();
    }
}
