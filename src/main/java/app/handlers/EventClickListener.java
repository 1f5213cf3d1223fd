/*
 * On a click on the event screen, loads the venue of the current event and hands it to a
 * VenueCallback. A blank loading dialog is shown first. A five-second timeout runnable is posted
 * next to the request, and both share the timeOut and reqSuccess flags and the same callback. When
 * the network is available, the venue document is read from the venues collection; otherwise the
 * presenter's loadVenue is used.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.ui.EventActivity;

import app.core.CollectionNames;
import app.core.LoadingDialog;
import app.core.StoreTask;
import app.core.VenueFetchCallback;
import app.core.VenueTimeoutRunnable;
import app.databinding.EventBinding;
import checks.Checks;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import utils.AppUtils;

public final class EventClickListener implements View.OnClickListener {
    public final EventActivity activity;
    /**
     * Wrapped references whose element is read at click time, so the click sees values the
     * activity set after this listener was built.
     */
    public final ObjectRef event;
    public final EventBinding binding;
    public final ObjectRef shortId;

    @Override
    public final void onClick(View view) {
        EventActivity activity = this.activity;
        ObjectRef event = this.event;
        EventBinding binding = this.binding;
        ObjectRef shortId = this.shortId;
        int code = EventActivity.DEFAULT_CODE;
        Checks.checkParameter(activity, "this$0");
        Checks.checkParameter(event, "$event");
        Checks.checkParameter(binding, "$this_apply");
        Checks.checkParameter(shortId, "$shortID");
        LoadingDialog.showBlank(activity.getDialogHelper());
        BackPresenter presenter = activity.getBackPresenter();
        String venueID = ((EventModel) event.element).getVenueID();
        Checks.checkNotNull(venueID);
        VenueCallback venueCallback = new VenueCallback(activity, binding, shortId);
        BooleanRef reqSuccess = new BooleanRef();
        BooleanRef timeOut = new BooleanRef();
        // new Handler() binds to the looper of the clicking thread. The runnable receives the same
        // flags, venue id and callback, and runs after 5000 ms.
        new Handler().postDelayed(new VenueTimeoutRunnable(timeOut, reqSuccess, presenter, venueID, venueCallback), 5000L);
        AppUtils.log("descargando venue " + venueID + "==========");
        if (presenter.isNetworkAvailable()) {
            // Online path: the success and failure listeners get the same two flags and callback
            // as the timeout runnable.
            BackPresenter.Companion.getGeneralRef().collection(CollectionNames.VENUES).document(venueID).get()
                    .addOnSuccessListener(new VenueFetchCallback(timeOut, reqSuccess, venueID, venueCallback))
                    .addOnFailureListener(new StoreTask(timeOut, reqSuccess, venueCallback, 1));
        } else {
            // The timeout runnable was posted before this branch, so it is scheduled in the
            // offline case too.
            presenter.loadVenue(venueID, venueCallback);
        }
    }

    public EventClickListener(EventActivity activity, ObjectRef event, EventBinding binding, ObjectRef shortId) {
        this.activity = activity;
        this.event = event;
        this.binding = binding;
        this.shortId = shortId;
    }
}
