// STAND-IN for Cloud Firestore's local.DocumentOverlayCache (firebase-firestore is not served here):
// pending local writes of a collection group after a batch id, and by document.
package local;

import java.util.Map;

import model.DocumentKey;
import mutation.Overlay;

public interface DocumentOverlayCache {
    Map<DocumentKey, Overlay> getOverlays(String collectionGroup, int sinceBatchId, int count);

    Overlay getOverlay(DocumentKey key);
}
