package app.handlers;

import com.velrorel.showbyshow.ui.DocsActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared single instance: DocsActivity's ads start-up listener. It does nothing with the status it
 * receives.
 */
public final class DocsEventListener implements OnInitializationCompleteListener {
    public static final DocsEventListener INSTANCE = new DocsEventListener();

    @Override
    public final void onInitializationComplete(InitializationStatus data) {
        int code = DocsActivity.DEFAULT_CODE;
    }
}
