/* Stand-in for Firestore's RemoteEvent: one watch-stream update. */
package storage;

import java.util.Map;
import java.util.Set;

import model.DocumentKey;
import model.DocumentState;
import model.Version;
import remote.TargetChange;

/**
 * Public fields stand where Firestore's RemoteEvent has getters, and the maps and sets are kept as
 * passed.
 */
public final class WatchUpdate {
    public final Version snapshotVersion;
    public final Map<Integer, TargetChange> targetChanges;
    public final Map<Integer, Object> targetMismatches;
    public final Map<DocumentKey, DocumentState> documentUpdates;
    public final Set<DocumentKey> resolvedLimboDocuments;

    public WatchUpdate(Version snapshotVersion, Map<Integer, TargetChange> targetChanges, Map<Integer, Object> targetMismatches,
                       Map<DocumentKey, DocumentState> documentUpdates, Set<DocumentKey> resolvedLimboDocuments) {
        this.snapshotVersion = snapshotVersion;
        this.targetChanges = targetChanges;
        this.targetMismatches = targetMismatches;
        this.documentUpdates = documentUpdates;
        this.resolvedLimboDocuments = resolvedLimboDocuments;
    }
}
