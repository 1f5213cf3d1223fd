/*
 * Stand-in for Cloud Firestore's model.mutation.MutationBatch (firebase-firestore is not served
 * here): a batch of local writes, known by its id and the documents it touches.
 */
package mutation;

import java.util.Set;

import model.DocumentKey;

public final class MutationBatch {
    private final int batchId;
    private final Set<DocumentKey> keys;

    public MutationBatch(int batchId, Set<DocumentKey> keys) {
        this.batchId = batchId;
        this.keys = keys;
    }

    public int getBatchId() {
        return batchId;
    }

    public Set<DocumentKey> getKeys() {
        return keys;
    }
}
