/*
 * A callback for the end of Mobile Ads initialization that keeps no state, so one eagerly created
 * INSTANCE can be passed to every initialize call.
 */
package app.handlers;

import com.velrorel.showbyshow.ui.DocsActivity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Shared single instance. onInitializationComplete does nothing with the data it receives.
 */
public final class DocsAdsInitListener implements OnInitializationCompleteListener {
    /**
     * Created when the class loads and never replaced.
     */
    public static final DocsAdsInitListener INSTANCE = new DocsAdsInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus data) {
        int code = DocsActivity.DEFAULT_CODE;
    }
}
