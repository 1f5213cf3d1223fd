// STAND-IN for Cloud Firestore's model.mutation.Overlay (firebase-firestore is not served here): a
// pending local write on one document from a batch; null fields mean the write deletes it.
package mutation;

import java.util.Map;

import model.DocumentKey;
import model.MutableDocument;

public final class Overlay {
    private final int largestBatchId;
    private final DocumentKey key;
    private final Map<String, Object> fields;

    public Overlay(int largestBatchId, DocumentKey key, Map<String, Object> fields) {
        this.largestBatchId = largestBatchId;
        this.key = key;
        this.fields = fields;
    }

    public int getLargestBatchId() {
        return largestBatchId;
    }

    public DocumentKey getKey() {
        return key;
    }

    /** Writes this overlay's result into the document. */
    public void applyTo(MutableDocument document) {
        // All fields are replaced, while Firestore's patch writes merge into the existing fields.
        document.setData(fields);
    }
}
