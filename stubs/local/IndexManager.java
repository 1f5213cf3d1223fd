// STAND-IN for Cloud Firestore's local.IndexManager (firebase-firestore is not served here): which
// collection group to index next, how far each group is indexed, and writing index entries.
package local;

import java.util.Map;
import java.util.Set;

import model.Document;
import model.DocumentKey;
import model.FieldIndex;

public interface IndexManager {
    String getNextCollectionGroupToUpdate();

    FieldIndex.IndexOffset getMinOffset(String collectionGroup);

    void updateIndexEntries(Set<Map.Entry<DocumentKey, Document>> documents);

    void updateCollectionGroup(String collectionGroup, FieldIndex.IndexOffset offset);
}
