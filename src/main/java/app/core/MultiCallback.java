/*
 * Wraps a single target object behind many callback interfaces, and each method casts target to
 * the type it needs. The value of kind matters only in apply, which decodes an overlay from a
 * cursor row (kind 9), groups event metadata rows into a map (kind 2), or encodes a session event
 * to bytes (any other kind). get runs one pass of the index backfill and returns how many
 * documents it processed. The remaining methods install an auth provider, forward bundles, report
 * lookup failures, read a voted color into a ref, and settle a crash report after it has been
 * enqueued.
 */
package app.core;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import analytics.BundleReceiver;
import auth.AuthCredentialsProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import checks.Checks;
import connector.ReceiverHolder;
import utils.AppUtils;
import crashlytics.ReportCoordinator;
import crashlytics.ReportWithSessionId;
import eventstore.EventStore;
import functional.ValueSupplier;
import kotlin.jvm.internal.Ref;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import local.IndexBackfiller;
import local.IndexManager;
import local.LocalDocumentsResult;
import local.LocalDocumentsView;
import local.OverlayCache;
import logging.Logger;
import logs.CrashLogger;
import model.Document;
import model.DocumentKey;
import model.FieldIndex;
import model.MutableDocument;
import model.SimpleIndexOffset;
import mutation.Overlay;
import sessions.EventGdtLogger;
import sessions.SessionEvent;
import sessions.SessionEvents;
import kotlin.text.Charsets;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import util.Function;
import util.Supplier;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MultiCallback implements OnFailureListener, OnSuccessListener, EventStore.Function, ValueSupplier, BundleReceiver, Continuation, Deferred.DeferredHandler, Supplier, Function, Transformer {
    /**
     * Ignored by every method except apply.
     */
    public final int kind;
    public final Object target;

    public MultiCallback( Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(Provider provider) {
        AuthCredentialsProvider credentialsProvider = (AuthCredentialsProvider) this.target;
        // The assignment, the token refresh and the listener registration all happen under the
        // credentials provider's monitor, so other code synchronized on it sees the three steps
        // together.
        synchronized (credentialsProvider) {
            credentialsProvider.authProvider = (InternalAuthProvider) provider.get();
            credentialsProvider.onIdTokenChanged();
            credentialsProvider.authProvider.addIdTokenListener(credentialsProvider.idTokenListener);
        }
    }

    @Override
    public final void onBundle(Bundle bundle) {
        ((ReceiverHolder) this.target).receiver.onBundle(bundle);
    }

    @Override
    public final void onFailure(Exception exception) {
        BackPresenter.Companion.FindCallback findCallback = (BackPresenter.Companion.FindCallback) this.target;
        Checks.checkNotNullParameter(findCallback, "$callback");
        Checks.checkNotNullParameter(exception, "exception");
        AppUtils.log("Error getting documents." + exception);
        findCallback.onError();
    }

    @Override
    public final void onSuccess(Object o) {
        Ref.ObjectRef colorVoted = (Ref.ObjectRef) this.target;
        DocumentSnapshot snapshot = (DocumentSnapshot) o;
        Checks.checkNotNullParameter(colorVoted, "$colorVoted");
        // A missing document, or one without data, leaves colorVoted unchanged.
        if (snapshot != null && snapshot.getData() != null) {
            Map<String, Object> data = snapshot.getData();
            Checks.checkNotNull(data);
            // String.valueOf turns a missing or null "color" entry into the text "null".
            colorVoted.element = String.valueOf(data.get("color"));
        }
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 9:
                OverlayCache overlayCache = (OverlayCache) this.target;
                Cursor cursor = (Cursor) o;
                Objects.requireNonNull(overlayCache);
                // Column 0 supplies the encoded overlay bytes and column 1 an int that
                // decodeOverlay takes alongside them.
                return overlayCache.decodeOverlay(cursor.getBlob(0), cursor.getInt(1));
            case 2:
                Map map = (Map) this.target;
                Cursor cursor2 = (Cursor) o;
                Encoding encoding = EventStore.ENCODING;
                // Reads every remaining row and groups them by the event id in column 0: rows (7,
                // a, x) and (7, b, y) leave map holding 7 -> {Metadata(a, x), Metadata(b, y)};
                // null is returned because the result is the mutated map.
                while (cursor2.moveToNext()) {
                    long eventId = cursor2.getLong(0);
                    // Keys are autoboxed Long values, so lookups and puts must both use long ids
                    // to hit the same entry.
                    Set set = (Set) map.get(eventId);
                    if (set == null) {
                        set = new HashSet();
                        map.put(eventId, set);
                    }
                    set.add(new EventStore.Metadata(cursor2.getString(1), cursor2.getString(2)));
                }
                return null;
            default:
                EventGdtLogger eventLogger = (EventGdtLogger) this.target;
                SessionEvent sessionEvent = (SessionEvent) o;
                Objects.requireNonNull(eventLogger);
                SessionEvents sessionEvents = SessionEvents.INSTANCE;
                // The event is encoded to text, logged at debug level and returned as UTF-8 bytes.
                String encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                Checks.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: " + encoded);
                byte[] bytes = encoded.getBytes(Charsets.UTF_8);
                Checks.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
        }
    }

    @Override
    public final Object get() {
        IndexBackfiller backfiller = (IndexBackfiller) this.target;
        IndexManager indexManager = backfiller.indexManagerSupplier.get();
        HashSet hashSet = new HashSet();
        // n is the document budget left for this pass and shrinks as groups are processed.
        int n = backfiller.maxDocumentsToProcess;
        while (n > 0) {
            String collectionGroup = indexManager.getNextCollectionGroupToUpdate();
            // The pass stops when no group is due or when the index manager returns a group
            // already handled in this pass, so one call never processes a group twice.
            if (collectionGroup != null && !hashSet.contains(collectionGroup)) {
                Logger.debug("IndexBackfiller", "Processing collection: %s", collectionGroup);
                IndexManager groupIndexManager = backfiller.indexManagerSupplier.get();
                LocalDocumentsView documentsView = backfiller.documentsViewSupplier.get();
                FieldIndex.IndexOffset existingOffset = groupIndexManager.getMinOffset(collectionGroup);
                // Reads at most n remote documents that lie past the group's stored offset.
                Map<DocumentKey, MutableDocument> docs = documentsView.remoteDocumentCache.getAll(collectionGroup, existingOffset, n);
                // Overlays are read only if budget remains after the remote documents, capped at
                // what is left: with n at 50 and 30 documents, up to 20 overlays are read.
                Map<DocumentKey, Overlay> overlays = n - docs.size() > 0 ? documentsView.documentOverlayCache.getOverlays(collectionGroup, existingOffset.getLargestBatchId(), n - docs.size()) : new HashMap<>();
                // Starts at -1, so a group without overlays contributes no batch id.
                int largestBatchId = -1;
                for (Overlay overlay : overlays.values()) {
                    // A document reached only through an overlay gets its base document, so
                    // computeViews has something to apply the overlay to.
                    if (!docs.containsKey(overlay.getKey())) {
                        docs.put(overlay.getKey(), documentsView.getBaseDocument(overlay.getKey(), overlay));
                    }
                    largestBatchId = Math.max(largestBatchId, overlay.getLargestBatchId());
                }
                documentsView.populateOverlays(overlays, docs.keySet());
                LocalDocumentsResult result = LocalDocumentsResult.fromOverlayedDocuments(largestBatchId, documentsView.computeViews(docs, overlays, Collections.emptySet()));
                groupIndexManager.updateIndexEntries(result.documents);
                Iterator<Map.Entry<DocumentKey, Document>> it = result.documents.iterator();
                // The new offset is the largest among the stored offset and the offsets of all
                // processed documents, so it never moves backward.
                FieldIndex.IndexOffset maxOffset = existingOffset;
                while (it.hasNext()) {
                    FieldIndex.IndexOffset offset = FieldIndex.IndexOffset.fromDocument(it.next().getValue());
                    if (offset.compareTo(maxOffset) > 0) {
                        maxOffset = offset;
                    }
                }
                // The batch id is the larger of the overlays' batch id and the stored one: a
                // result batch of -1 with a stored 12 keeps 12.
                SimpleIndexOffset newOffset = new SimpleIndexOffset(maxOffset.getReadTime(), maxOffset.getDocumentKey(), Math.max(result.batchId, existingOffset.getLargestBatchId()));
                Logger.debug("IndexBackfiller", "Updating offset: %s", newOffset);
                groupIndexManager.updateCollectionGroup(collectionGroup, newOffset);
                n -= result.documents.size();
                hashSet.add(collectionGroup);
            } else {
                break;
            }
        }
        // Returns the number of documents processed: with a budget of 50, groups yielding 30 and
        // then 20 documents leave n at 0 and return 50.
        return backfiller.maxDocumentsToProcess - n;
    }

    @Override
    public final Object then(Task task) {
        ReportCoordinator coordinator = (ReportCoordinator) this.target;
        Objects.requireNonNull(coordinator);
        boolean successful = task.isSuccessful();
        CrashLogger logger = CrashLogger.instance;
        // A failed enqueue is logged with its exception, the report file is kept, and FALSE is
        // returned.
        if (!successful) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return Boolean.FALSE;
        }
        ReportWithSessionId report = (ReportWithSessionId) task.getResult();
        logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
        File reportFile = report.getReportFile();
        // Once the report is enqueued its file is deleted; a failed delete is only logged, and
        // TRUE is still returned.
        if (reportFile.delete()) {
            logger.debug("Deleted report file: " + reportFile.getPath());
        }
        else {
            logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
        }
        return Boolean.TRUE;
    }
}
