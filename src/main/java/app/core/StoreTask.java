/*
 * Task object whose kind field and three untyped slots carry different arguments depending on
 * which interface method runs. apply() writes one transport event into SQLite: it refuses the
 * event when the database is over its size limit, reuses or creates the transport context row, and
 * stores the payload either inline or in chunks, followed by metadata rows. get() applies a remote
 * watch update to the local store, covering target states, limbo references, remote documents and
 * the last remote version, and returns the computed local document changes. onFailure() handles a
 * failed Firestore read with an article or venue recovery chosen by kind.
 */
package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

import bytes.ByteSequence;
import checks.Assertions;
import utils.AppUtils;
import transport.DatabaseTag;
import util.Supplier;
import local.LocalStore;
import local.TargetState;
import logging.Logger;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import model.DocumentKey;
import model.DocumentState;
import model.Version;
import kotlin.jvm.internal.Ref.BooleanRef;
import remote.TargetChange;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import database.DatabaseHelper;
import storage.WatchUpdate;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class StoreTask implements OnFailureListener, DatabaseHelper.DatabaseCallback, Supplier {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public StoreTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object input) {
        // On the apply path, first is the helper, second the event and third its transport
        // context, and input must be the open database.
        DatabaseHelper helper = (DatabaseHelper)this.first;
        EventInternal event = (EventInternal)this.second;
        TransportContext context = (TransportContext)this.third;
        SQLiteDatabase database = (SQLiteDatabase)input;
        DatabaseTag defaultTag = DatabaseHelper.DEFAULT_TAG;
        // Database size is page count times page size. For example, 1000 pages of 4096 bytes gives
        // 4,096,000 bytes, which is compared against the configured maximum.
        long pageCount = helper.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize = helper.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
        if (pageCount * pageSize >= helper.config.maxStorageSize()) {
            // When the database is full, the event is recorded as one CACHE_FULL loss for its
            // transport and -1 is returned instead of a row id, with nothing inserted.
            helper.recordLoss(1L, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
            return Long.valueOf(-1L);
        } else {
            // An existing context row is reused. Otherwise a new row is inserted with
            // next_request_ms set to 0, and its returned row id is used.
            Long contextLookup = helper.findContextId(database, context);
            long contextId;
            if (contextLookup != null) {
                contextId = contextLookup;
            } else {
                ContentValues contextValues = new ContentValues();
                contextValues.put("backend_name", context.getBackendName());
                contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(context.getPriority())));
                contextValues.put("next_request_ms", Integer.valueOf(0));
                if (context.getExtras() != null) {
                    // Extras are stored Base64-encoded with flags 0, and the column stays unset
                    // when there are no extras.
                    contextValues.put("extras", Base64.encodeToString(context.getExtras(), 0));
                }

                contextId = database.insert("transport_contexts", null, contextValues);
            }

            int maxInline = helper.config.maxInlineSize();
            byte[] payloadBytes = event.getEncodedPayload().getBytes();
            boolean inline;
            // A payload exactly at the limit still counts as inline.
            if (payloadBytes.length <= maxInline) {
                inline = true;
            } else {
                inline = false;
            }

            ContentValues eventValues = new ContentValues();
            eventValues.put("context_id", contextId);
            eventValues.put("transport_name", event.getTransportName());
            eventValues.put("timestamp_ms", event.getEventMillis());
            eventValues.put("uptime_ms", event.getUptimeMillis());
            eventValues.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
            eventValues.put("code", event.getCode());
            eventValues.put("num_attempts", Integer.valueOf(0));
            eventValues.put("inline", inline);
            // Non-inline events keep an empty payload in the events row, and their bytes go to
            // event_payloads instead.
            byte[] emptyPayload = new byte[0];
            byte[] payload;
            if (inline) {
                payload = payloadBytes;
            } else {
                payload = emptyPayload;
            }

            eventValues.put("payload", payload);
            // This row id links the payload chunks and the metadata rows to the event.
            long eventId = database.insert("events", null, eventValues);
            if (!inline) {
                // Payloads over the inline limit are stored as numbered chunks
                int chunkCount = (int)Math.ceil(payloadBytes.length / (double)maxInline);

                // For example, 2500 bytes with a limit of 1000 gives ceil(2.5) = 3 chunks: bytes
                // 0-999, 1000-1999 and 2000-2499, numbered from 1. Math.min cuts the last chunk
                // short.
                for(int sequence = 1; sequence <= chunkCount; ++sequence) {
                    int start = (sequence - 1) * maxInline;
                    byte[] chunk = Arrays.copyOfRange(payloadBytes, start, Math.min(sequence * maxInline, payloadBytes.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", eventId);
                    chunkValues.put("sequence_num", Integer.valueOf(sequence));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }

            // Each metadata entry becomes one event_metadata row, with its key and value cast to
            // String.
            Iterator metadataIterator = Collections.unmodifiableMap(event.getMetadata()).entrySet().iterator();

            while(metadataIterator.hasNext()) {
                Entry metadataEntry = (Entry)metadataIterator.next();
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", eventId);
                metadataValues.put("name", (String)metadataEntry.getKey());
                metadataValues.put("value", (String)metadataEntry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }

            // The events row id is returned as a boxed Long.
            return eventId;
        }
    }

    @Override
    public final Object get() {
        // On the get path, first is the local store, second the watch update, and third the
        // version to record as the last remote version.
        LocalStore store = (LocalStore)this.first;
        WatchUpdate update = (WatchUpdate)this.second;
        Version version = (Version)this.third;
        int defaultId = LocalStore.DEFAULT_ID;
        Objects.requireNonNull(store);
        Map targetChanges = (Map)update.targetChanges;
        // One sequence number is read up front and stamped onto every updated target state.
        long sequenceNumber = store.persistence.references().sequenceNumber();
        Iterator changeIterator = targetChanges.entrySet().iterator();

        while(changeIterator.hasNext()) {
            Entry changeEntry = (Entry)changeIterator.next();
            int targetId = (Integer)changeEntry.getKey();
            TargetChange change = (TargetChange)changeEntry.getValue();
            TargetState oldState = (TargetState)store.targetsById.get(targetId);
            // Changes for targets that are not held in targetsById are ignored.
            if (oldState != null) {
                store.targetCache.removeMatchingKeys(change.removedDocuments, targetId);
                store.targetCache.addMatchingKeys(change.addedDocuments, targetId);
                TargetState newState = oldState.withSequenceNumber(sequenceNumber);
                // A mismatched target loses its resume token, and its snapshot and limbo-free
                // versions are reset to NONE. Otherwise a non-empty resume token is stored with
                // the update's snapshot version, and an empty token keeps the old one.
                if (((Map)update.targetMismatches).containsKey(targetId)) {
                    newState = newState.withResumeToken(ByteSequence.EMPTY, Version.NONE).withLimboFreeVersion(Version.NONE);
                } else if (!change.resumeToken.isEmpty()) {
                    newState = newState.withResumeToken(change.resumeToken, (Version)update.snapshotVersion);
                }

                // The in-memory map is always updated, but the target cache is written only when
                // shouldPersist agrees.
                store.targetsById.put(targetId, newState);
                if (LocalStore.shouldPersist(oldState, newState, change)) {
                    store.targetCache.updateTarget(newState);
                }
            }
        }

        Map documentUpdates = (Map)update.documentUpdates;
        Set limboDocuments = (Set)update.resolvedLimboDocuments;
        Iterator keyIterator = documentUpdates.keySet().iterator();

        // Resolved limbo documents that also appear in this update have their references touched.
        while(keyIterator.hasNext()) {
            DocumentKey limboKey = (DocumentKey)keyIterator.next();
            if (limboDocuments.contains(limboKey)) {
                store.persistence.references().touchDocument(limboKey);
            }
        }

        HashMap changedDocuments = new HashMap();
        ArrayList deletedKeys = new ArrayList();
        HashSet existenceChanged = new HashSet();
        // Existing entries are read in one batch, and every updated key must have an entry in the
        // result because existing is used without a null check.
        Map existingDocuments = store.remoteDocuments.getAll(documentUpdates.keySet());
        Iterator updateIterator = documentUpdates.entrySet().iterator();

        while(updateIterator.hasNext()) {
            Entry updateEntry = (Entry)updateIterator.next();
            DocumentKey key = (DocumentKey)updateEntry.getKey();
            DocumentState document = (DocumentState)updateEntry.getValue();
            DocumentState existing = (DocumentState)existingDocuments.get(key);
            // Existence changes are recorded before the version checks, so an outdated update that
            // is later ignored still marks its key.
            if (document.exists() != existing.exists()) {
                existenceChanged.add(key);
            }

            // A deletion at version NONE is queued for removal and still reported as changed.
            if (document.isDeleted() && document.version.equals(Version.NONE)) {
                deletedKeys.add(document.key);
            } else if (existing.isValid() && document.version.compareTo(existing.version) <= 0 && (document.version.compareTo(existing.version) != 0 || !existing.hasLocalMutations() && !existing.hasCommittedMutations())) {
                Logger.log(1, "LocalStore", "Ignoring outdated watch update for %s.Current version: %s  Watch version: %s", key, existing.version, document.version);
                continue;
            } else {
                // Accepted documents must carry a read time other than NONE, and that read time is
                // stored with them.
                Assertions.check(!Version.NONE.equals(document.readTime), "Cannot add a document when the remote version is zero");
                store.remoteDocuments.add(document, document.readTime);
            }

            changedDocuments.put(key, document);
        }

        // Deletions are applied together after the loop.
        store.remoteDocuments.removeAll(deletedKeys);
        Version lastRemoteVersion = store.targetCache.lastRemoteVersion();
        // A NONE version leaves the last remote version alone. Any other version must not be older
        // than the stored one, and it replaces it.
        if (!version.equals(Version.NONE)) {
            Assertions.check(version.compareTo(lastRemoteVersion) >= 0, "Watch stream reverted to previous snapshot?? (%s < %s)", version, lastRemoteVersion);
            store.targetCache.setLastRemoteVersion(version);
        }

        // Only accepted or deleted documents are passed on, together with every key whose
        // existence changed.
        return store.localDocuments.computeChanges(changedDocuments, existenceChanged);
    }

    @Override
    public final void onFailure(Exception exception) {
        // kind decides how the three slots are read: 0 means an article load, and any other value
        // means a venue request.
        switch (this.kind) {
            case 0:
                BackPresenter presenter = (BackPresenter)this.first;
                String docId = (String)this.second;
                BackPresenter.Companion.ArticleCallback articleCallback = (BackPresenter.Companion.ArticleCallback)this.third;
                AppUtils.log("get failed with " + exception);
                // After logging, the article is served from the cache for the same document id
                // through the same callback.
                presenter.loadArticleFromCache(docId, articleCallback);
                break;
            default:
                BooleanRef reqSuccess = (BooleanRef)this.first;
                BooleanRef timeOut = (BooleanRef)this.second;
                BackPresenter.Companion.VenueCallback venueCallback = (BackPresenter.Companion.VenueCallback)this.third;
                // reqSuccess is set to true even on failure, so it records that the request
                // finished rather than that it succeeded.
                reqSuccess.element = true;
                // Only report the failure if the request has not already timed out
                if (!timeOut.element) {
                    AppUtils.log("get failed with " + exception);
                    venueCallback.onFailure();
                }
        }
    }
}
