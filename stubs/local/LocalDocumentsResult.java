// STAND-IN for Cloud Firestore's local.LocalDocumentsResult (firebase-firestore is not served here):
// local document views, ordered by key, with the largest batch id of the overlays applied.
package local;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import model.Document;
import model.DocumentKey;

public final class LocalDocumentsResult {
    public final int batchId;
    public final Set<Map.Entry<DocumentKey, Document>> documents;

    private LocalDocumentsResult(int batchId, Set<Map.Entry<DocumentKey, Document>> documents) {
        this.batchId = batchId;
        this.documents = documents;
    }

    public static LocalDocumentsResult fromOverlayedDocuments(int batchId, Map<DocumentKey, Document> views) {
        return new LocalDocumentsResult(batchId, new TreeMap<>(views).entrySet());
    }
}
