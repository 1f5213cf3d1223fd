/* Stand-in for the Mobile Ads SDK's initialisation callback; the status is always null here. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
