package app.handlers;

import com.velrorel.showbyshow.ui.EventActivity;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class EventUpdateListener implements OnInitializationCompleteListener {
    public static final EventUpdateListener INSTANCE = new EventUpdateListener();

    @Override
    public final void onInitializationComplete(InitializationStatus data) {
        int code = EventActivity.DEFAULT_CODE;
    }
}
