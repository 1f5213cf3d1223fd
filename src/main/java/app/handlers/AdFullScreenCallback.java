package app.handlers;

import t4.AdShowError;
import t4.FullScreenCallback;

public final class AdFullScreenCallback extends FullScreenCallback {

    public final MasksFragment owner;

    public AdFullScreenCallback(MasksFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissed() {
        // Dismissal and show failure both clear pickerState. The mask moves only when the ad is
        // shown.
        owner.pickerState = null;
    }

    @Override
    public void onAdFailedToShow(AdShowError adError) {
        owner.pickerState = null;
    }

    @Override
    public void onAdShown() {
        owner.moveMaskToMine();
    }
}
