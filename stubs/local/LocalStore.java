/*
 * Stand-in for Firestore's LocalStore (firebase-firestore is not served): an in-memory target cache,
 * remote-document cache, reference delegate and local view, under the member names the app's copy
 * of its applyRemoteEvent body uses. Own code.
 */
package local;

import mutation.MutationBatch;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.DocumentKey;
import model.DocumentState;
import model.Version;
import remote.TargetChange;

public final class LocalStore {
    public static final int DEFAULT_ID = -1;
    /** A resume token older than this (in microseconds of snapshot time) is persisted again. */
    public static final long RESUME_TOKEN_MAX_AGE_MICROS = 5L * 60 * 1000 * 1000;

    /** Reference delegate: hands out sequence numbers and records touched documents. */
    public static final class References {
        private long sequence;
        public final Set<DocumentKey> touched = new HashSet<>();

        public long sequenceNumber() {
            // Each call advances the number here, while Firestore's LRU reference delegate returns
            // one current sequence number for the whole transaction.
            return ++sequence;
        }

        public void touchDocument(DocumentKey key) {
            touched.add(key);
        }
    }

    public static final class Persistence {
        private final References references = new References();

        public References references() {
            return references;
        }
    }

    public static final class TargetCache {
        public final Map<Integer, Set<DocumentKey>> matchingKeys = new HashMap<>();
        public final Map<Integer, TargetState> targets = new HashMap<>();
        private Version lastRemoteVersion = Version.NONE;

        private Set<DocumentKey> keys(int targetId) {
            Set<DocumentKey> set = matchingKeys.get(targetId);
            if (set == null) {
                set = new HashSet<>();
                matchingKeys.put(targetId, set);
            }
            return set;
        }

        public void removeMatchingKeys(Set<DocumentKey> removed, int targetId) {
            keys(targetId).removeAll(removed);
        }

        public void addMatchingKeys(Set<DocumentKey> added, int targetId) {
            keys(targetId).addAll(added);
        }

        public void updateTarget(TargetState state) {
            targets.put(state.targetId, state);
        }

        public Version lastRemoteVersion() {
            return lastRemoteVersion;
        }

        public void setLastRemoteVersion(Version version) {
            lastRemoteVersion = version;
        }
    }

    public static final class RemoteDocuments {
        public final Map<DocumentKey, DocumentState> documents = new HashMap<>();

        /** Every key gets an entry; unknown keys map to an invalid document. */
        public Map<DocumentKey, DocumentState> getAll(Set<DocumentKey> keys) {
            Map<DocumentKey, DocumentState> result = new HashMap<>();
            for (DocumentKey key : keys) {
                DocumentState doc = documents.get(key);
                result.put(key, doc != null ? doc : DocumentState.invalid(key));
            }
            return result;
        }

        public void add(DocumentState document, Version readTime) {
            // The readTime argument is ignored here, while Firestore stores the read time with the
            // document and rejects SnapshotVersion.NONE.
            documents.put(document.key, document);
        }

        public void removeAll(List<DocumentKey> keys) {
            for (DocumentKey key : keys) {
                documents.remove(key);
            }
        }
    }

    public static final class LocalDocuments {
        public final Set<DocumentKey> recalculated = new HashSet<>();

        public void recalculateAndSaveOverlays(Set<DocumentKey> keys) {
            recalculated.addAll(keys);
        }

        private final RemoteDocuments remoteDocuments;

        public LocalDocuments(RemoteDocuments remoteDocuments) {
            this.remoteDocuments = remoteDocuments;
        }

        /** The documents of the keys as the local view now shows them. */
        public Map<DocumentKey, DocumentState> getDocuments(Set<DocumentKey> keys) {
            return remoteDocuments.getAll(keys);
        }

        /** The local view of the changed documents: those that exist, by key. */
        public Map<DocumentKey, DocumentState> computeChanges(Map<DocumentKey, DocumentState> changed, Set<DocumentKey> existenceChanged) {
            Map<DocumentKey, DocumentState> view = new HashMap<>();
            for (Map.Entry<DocumentKey, DocumentState> e : changed.entrySet()) {
                if (e.getValue().exists() || existenceChanged.contains(e.getKey())) {
                    view.put(e.getKey(), e.getValue());
                }
            }
            return view;
        }
    }

    /** The queue of local write batches, by batch id. */
    public static final class MutationQueue {
        public final Map<Integer, MutationBatch> batches = new HashMap<>();

        public MutationBatch lookupMutationBatch(int batchId) {
            return batches.get(batchId);
        }

        public void removeMutationBatch(MutationBatch batch) {
            batches.remove(batch.getBatchId());
        }

        /** Every queued batch must still be known by its own id. */
        public void performConsistencyCheck() {
            // Here every stored batch must sit under its own id; Firestore's check instead runs
            // only when the queue is empty and asserts that no document still refers to a batch.
            for (Map.Entry<Integer, MutationBatch> e : batches.entrySet()) {
                assertions.Assert.hardAssert(e.getKey() == e.getValue().getBatchId(), "Batch stored under another id");
            }
        }
    }

    /** The documents each batch overlays, by batch id. */
    public static final class BatchOverlays {
        public final Map<Integer, Set<DocumentKey>> overlays = new HashMap<>();

        public void removeOverlaysForBatchId(int batchId) {
            overlays.remove(batchId);
        }
    }

    public final MutationQueue mutationQueue = new MutationQueue();
    public final BatchOverlays documentOverlayCache = new BatchOverlays();

    public final Persistence persistence = new Persistence();
    public final SparseArray<TargetState> targetsById = new SparseArray<>();
    public final TargetCache targetCache = new TargetCache();
    public final RemoteDocuments remoteDocuments = new RemoteDocuments();
    public final LocalDocuments localDocuments = new LocalDocuments(remoteDocuments);

    /** A new state is written when it brings a resume token for the first time, or an old one ages out, or documents changed. */
    public static boolean shouldPersist(TargetState oldState, TargetState newState, TargetChange change) {
        if (oldState.resumeToken.isEmpty()) {
            return true;
        }
        // Microseconds are compared here, while Firestore compares whole seconds; with an old
        // version at 10.9 s and a new one at 310.1 s, Firestore sees 300 s and persists, but this
        // gap is 299.2 s and does not.
        long oldMicros = oldState.snapshotVersion.seconds * 1000000L + oldState.snapshotVersion.nanos / 1000;
        long newMicros = newState.snapshotVersion.seconds * 1000000L + newState.snapshotVersion.nanos / 1000;
        if (newMicros - oldMicros >= RESUME_TOKEN_MAX_AGE_MICROS) {
            return true;
        }
        // Modified documents are not counted here, while Firestore adds the change's modified
        // documents too, so a change with only modifications persists there but not here.
        int changes = change.addedDocuments.size() + change.removedDocuments.size();
        return changes > 0;
    }
}
