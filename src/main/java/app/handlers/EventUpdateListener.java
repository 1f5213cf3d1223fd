package app.handlers;

import com.velrorel.showbyshow.ui.EventActivity;

import results.ResultCallback;
import results.ResultData;

public final class EventUpdateListener implements ResultCallback {
    public static final EventUpdateListener INSTANCE = new EventUpdateListener();

    @Override
    public final void onEvent(ResultData data) {
        int code = EventActivity.DEFAULT_CODE;
    }
}
