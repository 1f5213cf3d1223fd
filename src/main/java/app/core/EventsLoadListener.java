/*
 * Handles a successful events query. Each document is converted to an event model and put into a
 * shared map keyed by document id, and a song load is started for that event. After the loop, the
 * whole map is wrapped in an events model, saved as JSON together with the given version, and
 * handed to the callback.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.models.EventsModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.HashMap;

import utils.AppUtils;
import utils.PreferenceEditor;

public final class EventsLoadListener implements OnSuccessListener {
    /**
     * A shared holder whose map keeps growing across documents; a repeated document id replaces
     * the earlier model.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef eventsMap;
    public final BackPresenter presenter;
    public final BackPresenter.Companion.HomeCallback callback;
    /**
     * Passed unchanged to each song load; it has no effect here.
     */
    public final boolean autoUpdate;
    public final int version;

    public EventsLoadListener(kotlin.jvm.internal.Ref.ObjectRef eventsMap, BackPresenter presenter, BackPresenter.Companion.HomeCallback callback,
                              boolean autoUpdate, int version) {
        this.eventsMap = eventsMap;
        this.presenter = presenter;
        this.callback = callback;
        this.autoUpdate = autoUpdate;
        this.version = version;
    }

    @Override
    public final void onSuccess(Object result) {
        kotlin.jvm.internal.Ref.ObjectRef eventsMap = this.eventsMap;
        BackPresenter presenter = this.presenter;
        BackPresenter.Companion.HomeCallback callback = this.callback;
        boolean autoUpdate = this.autoUpdate;
        int version = this.version;
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        checks.Checks.checkNotNullParameter(eventsMap, "$eventsMap");
        checks.Checks.checkNotNullParameter(presenter, "this$0");
        checks.Checks.checkNotNullParameter(callback, "$callback");
        for (QueryDocumentSnapshot doc : querySnapshot) {
            Object obj = doc.toObject(EventModel.class);
            checks.Checks.checkNotNullExpressionValue(obj, "document.toObject(EventModel::class.java)");
            EventModel model = (EventModel) obj;
            AppUtils.log("evnt " + doc.getId());
            ((HashMap) eventsMap.element).put(doc.getId(), model);
            boolean update;
            // A missing update flag counts as false.
            if (model.getUpdate() != null) {
                Boolean updateValue = model.getUpdate();
                checks.Checks.checkNotNull(updateValue);
                update = updateValue;
            } else {
                update = false;
            }

            Integer type = model.getType();
            // Type and version must be non-null; the type is passed on as the value named
            // canBeDownloaded.
            checks.Checks.checkNotNull(type);
            int canBeDownloaded = type;
            String eventId = doc.getId();
            checks.Checks.checkNotNullExpressionValue(eventId, "document.id");
            Integer eventVersion = model.getVersion();
            checks.Checks.checkNotNull(eventVersion);
            // Each song load starts while the loop is still running, before the combined map has
            // been saved.
            presenter.loadSongsForEvent(update, canBeDownloaded, eventId, callback, autoUpdate, eventVersion);
        }

        // There is no empty check, so a query with no documents still saves an empty map, replaces
        // the stored events, and calls the callback.
        EventsModel modl = new EventsModel();
        modl.setEvents((HashMap) eventsMap.element);
        String eventsStr = BackPresenter.gson.toJson(modl);
        BackPresenter.Companion companion = BackPresenter.Companion;
        PreferenceEditor editor = companion.getSs();
        checks.Checks.checkNotNullExpressionValue(eventsStr, "eventsStr");
        editor.putString("events", eventsStr);
        companion.getSs().putInt("eventsVersion", version);
        // The callback runs only after both preference writes, so anything it reads back from
        // preferences already holds this result.
        callback.onEvents(modl);
    }
}
