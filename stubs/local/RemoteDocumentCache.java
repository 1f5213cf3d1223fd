// STAND-IN for Cloud Firestore's local.RemoteDocumentCache (firebase-firestore is not served here):
// the documents of a collection group read after an offset, at most count of them.
package local;

import java.util.Map;

import model.DocumentKey;
import model.FieldIndex;
import model.MutableDocument;

public interface RemoteDocumentCache {
    Map<DocumentKey, MutableDocument> getAll(String collectionGroup, FieldIndex.IndexOffset offset, int count);

    MutableDocument get(DocumentKey key);
}
