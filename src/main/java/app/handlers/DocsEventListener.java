package app.handlers;

import com.velrorel.showbyshow.ui.DocsActivity;

import results.ResultCallback;
import results.ResultData;

/**
 * Shared single instance. onEvent does nothing with the data it receives.
 */
public final class DocsEventListener implements ResultCallback {
    public static final DocsEventListener INSTANCE = new DocsEventListener();

    @Override
    public final void onEvent(ResultData data) {
        int code = DocsActivity.DEFAULT_CODE;
    }
}
