/*
 * Called by a Play services task when it succeeds: onSuccess casts target to RefreshCallback and
 * calls request(), without reading the result.
 */
package listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.velrorel.showbyshow.BackPresenter;

/**
 * Success half of a Firestore write; kind 1 (the support request) tells its RefreshCallback that
 * the request was stored.
 */
public final class SuccessListener implements OnSuccessListener<Object> {
    public final Object target;
    public final int kind;

    public SuccessListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * If target is not a RefreshCallback, a successful task throws ClassCastException here.
     */
    @Override
    public void onSuccess(Object result) {
        ((BackPresenter.Companion.RefreshCallback) target).request();
    }
}
