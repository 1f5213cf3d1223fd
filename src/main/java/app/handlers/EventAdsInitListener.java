/*
 * Completion callback for Mobile Ads initialization on the event screen; it holds no state, so the
 * single INSTANCE can be passed to every initialize call.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.EventActivity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class EventAdsInitListener implements OnInitializationCompleteListener {
    public static final EventAdsInitListener INSTANCE = new EventAdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus data) {
        int code = EventActivity.DEFAULT_CODE;
    }
}
