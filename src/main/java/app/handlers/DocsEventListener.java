package app.handlers;

import com.velrorel.showbyshow.ui.DocsActivity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Shared single instance. onEvent does nothing with the data it receives.
 */
public final class DocsEventListener implements OnInitializationCompleteListener {
    public static final DocsEventListener INSTANCE = new DocsEventListener();

    @Override
    public final void onInitializationComplete(InitializationStatus data) {
        int code = DocsActivity.DEFAULT_CODE;
    }
}
