/*
 * Stand-in for the Mobile Ads SDK's interstitial ad. A load delivers, on the main looper, a plain
 * placeholder ad whatever the unit id; show() reports the ad shown and then closed to its full-screen
 * callback. A load fails only when a test has called failNextLoad(error) beforehand.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static LoadAdError nextLoadError;
    /** Ads shown so far, for a test to read. */
    public static int shownCount;

    private FullScreenContentCallback callback;

    /** Test hook: the next load reports this error instead of delivering an ad. */
    public static void failNextLoad(LoadAdError error) {
        nextLoadError = error;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        final LoadAdError error = nextLoadError;
        nextLoadError = null;
        final InterstitialAd ad = new InterstitialAd();
        // Succeeds on the next main-looper turn for any unit id; the SDK fetches over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shownCount++;
        if (callback != null) {
            // Shown and dismissed at once; in the SDK, dismissal waits for the user.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
