/* Stand-in for the Mobile Ads SDK's full-screen callback: told when a full-screen ad shows, fails to show or is closed. */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdImpression and onAdClicked.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
