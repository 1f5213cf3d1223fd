/*
 * Every failure is handled the same way, whatever the exception: its text is logged with a fixed
 * prefix and onNoData is called once, so the caller's empty-data handling runs.
 */
package app.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.velrorel.showbyshow.BackPresenter;

import utils.AppUtils;

/**
 * A failed songs download: logged, then reported to the songs callback as no data.
 */
public final class SongsFailureListener implements OnFailureListener {
    public final BackPresenter.Companion.SongsCallback callback;
    public final int kind;

    public SongsFailureListener(BackPresenter.Companion.SongsCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.log("Error getting songs " + e);
        callback.onNoData();
    }
}
