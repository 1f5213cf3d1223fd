/*
 * Routes three unrelated callbacks through one class, and owner, payload and mode mean something
 * different in each. As a database callback it either probes whether a transport context has
 * stored events (mode 0) or loads a batch of that context's events across priorities and attaches
 * their metadata. As a critical section it asks an upload manager's scheduler to schedule the
 * context. As a Firestore success listener it collects banner documents, caches them as JSON in
 * preferences with mode as their version, and hands them to a home callback.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.BannerModel;
import com.velrorel.showbyshow.models.BannersModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import database.DatabaseHelper;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import runtime.DocumentBuilderFactory;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.Priority;
import kotlin.jvm.internal.Ref;
import utils.PreferenceEditor;
import checks.Checks;
import upload.UploadManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class BannerTask implements OnSuccessListener, SynchronizationGuard.CriticalSection, DatabaseHelper.DatabaseCallback {
    /**
     * Their runtime type depends on the entry point: owner is a DatabaseHelper in apply, an
     * UploadManager in execute and a Ref.ObjectRef holding an ArrayList in onSuccess, so a
     * mismatched pairing ends in a ClassCastException.
     */
    public final Object owner;
    public final Object payload;
    /**
     * Chooses the apply branch (0 versus anything else), is passed plus one to the scheduler in
     * execute, and is saved as bannersVersion in onSuccess.
     */
    public final int mode;

    public BannerTask(Object owner, Object payload, int mode) {
        this.owner = owner;
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public Object apply(Object input) {
        int i = 0;
        switch (this.mode) {
            case 0: {
                DatabaseHelper databaseHelper = (DatabaseHelper) this.owner;
                DocumentBuilderFactory transportContext = (DocumentBuilderFactory) this.payload;
                // The id lookup runs on the database passed in, but the probe below runs on the
                // helper's own getDatabase() handle; a null id returns FALSE without querying
                // events.
                Long contextId = databaseHelper.getContextId((SQLiteDatabase) input, transportContext);
                return contextId == null ? Boolean.FALSE
                        : (Boolean) DatabaseHelper.withCursor(databaseHelper.getDatabase()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                        SwitchingCallback.CURSOR_MOVE);
            }
            default:
                DatabaseHelper databaseHelper = (DatabaseHelper) this.owner;
                DocumentBuilderFactory documentBuilderFactory = (DocumentBuilderFactory) this.payload;
                final SQLiteDatabase database = (SQLiteDatabase) input;
                // Fills the batch first from the context's own priority, capped at the configured
                // batch size.
                List events = databaseHelper.loadEvents(database, documentBuilderFactory, databaseHelper.config.getLoadBatchSize());
                // Other priorities are tried in enum declaration order, each limited to the
                // capacity still free; e.g. with a batch size of 200 and 150 events loaded, the
                // next priority may add at most 50, and a full batch stops the loop.
                for (Priority deliveryPriority : Priority.values()) {
                    if (deliveryPriority != documentBuilderFactory.getPriority()) {
                        int remaining = databaseHelper.config.getLoadBatchSize() - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(databaseHelper.loadEvents(database, documentBuilderFactory.withPriority(deliveryPriority), remaining));
                    }
                }
                final HashMap metadataByEvent = new HashMap();
                // Builds a comma-separated id list, so events with ids 4, 9 and 12 give event_id
                // IN (4,9,12).
                StringBuilder sb = new StringBuilder("event_id IN (");
                while (i < events.size()) {
                    sb.append(((PersistedEvent) events.get(i)).getId());
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                    i++;
                }
                sb.append(')');
                // The metadata callback fills metadataByEvent, which is read below as event id
                // mapped to a Set of Metadata.
                DatabaseHelper.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new MultiCallback(metadataByEvent, 2));
                // A ListIterator lets each enriched event replace the original in place, keeping
                // the load order; events with no metadata entry are returned unchanged.
                ListIterator listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent event = (PersistedEvent) listIterator.next();
                    if (metadataByEvent.containsKey(event.getId())) {
                        EventInternal.Builder recordBuilder = event.getEvent().toBuilder();
                        for (DatabaseHelper.Metadata metadata : (Set<DatabaseHelper.Metadata>) metadataByEvent.get(event.getId())) {
                            recordBuilder.addMetadata(metadata.key, metadata.value);
                        }
                        listIterator.set(PersistedEvent.create(event.getId(), event.getTransportContext(), recordBuilder.build()));
                    }
                }
                return events;
        }
    }

    public BannerTask(Ref.ObjectRef owner, int mode, BackPresenter.Companion.HomeCallback payload) {
        this.owner = owner;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public Object execute() {
        ((UploadManager) this.owner).scheduler.schedule((DocumentBuilderFactory) this.payload, this.mode + 1);
        return null;
    }

    @Override
    public void onSuccess(Object o) {
        Ref.ObjectRef eventWrapper = (Ref.ObjectRef) this.owner;
        int i = this.mode;
        BackPresenter.Companion.HomeCallback homeCallback = (BackPresenter.Companion.HomeCallback) this.payload;
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        Checks.checkNotNullParameter(eventWrapper, "$banners");
        Checks.checkNotNullParameter(homeCallback, "$callback");
        // Each document is mapped to BannerModel and appended to the list shared through the
        // ObjectRef, so anything already in that list stays ahead of the new banners.
        Iterator<QueryDocumentSnapshot> it = querySnapshot.iterator();
        while (true) {
            if (it.hasNext()) {
                Object document = it.next().toObject(BannerModel.class);
                Checks.checkNotNullExpressionValue(document, "document.toObject(BannerModel::class.java)");
                BannerModel bannerModel = (BannerModel) document;
                ((ArrayList) eventWrapper.element).add(bannerModel);
            } else {
                // After the last document the collected banners are copied into a fresh list,
                // saved as JSON under banners with mode as bannersVersion, then delivered; the
                // callback runs only after both preference writes.
                BannersModel bannersModel = new BannersModel();
                bannersModel.setBanners(new ArrayList());
                List banners = bannersModel.getBanners();
                Checks.checkNotNull(banners);
                banners.addAll((Collection) eventWrapper.element);
                String bannersJson = BackPresenter.gson.toJson(bannersModel);
                BackPresenter.Companion companion = BackPresenter.Companion;
                PreferenceEditor editor = companion.getSs();
                Checks.checkNotNullExpressionValue(bannersJson, "bannersStr");
                editor.putString("banners", bannersJson);
                companion.getSs().putInt("bannersVersion", i);
                homeCallback.onBanners(bannersModel);
                return;
            }
        }
    }
}
