/*
 * Waits one second and then shows the interstitial held in the activity's legacyStore, if there is
 * one.
 */
package app.handlers;

import android.os.Handler;

import com.velrorel.showbyshow.ui.VoteActivity;

public final class VoteDelayedAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final VoteActivity activity;

    public VoteDelayedAction(VoteActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke() {
        // legacyStore is checked when the delay ends, not when invoke runs, so an ad cleared in
        // the meantime is skipped; new Handler() uses the calling thread's Looper.
        new Handler().postDelayed(() -> { if (activity.legacyStore != null) activity.legacyStore.show(activity); }, 1000L);
        return kotlin.Unit.INSTANCE;
    }

}
