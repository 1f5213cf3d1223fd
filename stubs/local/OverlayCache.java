// STAND-IN for Cloud Firestore's document overlay cache (firebase-firestore is not served here):
// turns a stored overlay row (its encoded write and batch id) back into an Overlay.
package local;

import mutation.Overlay;

public interface OverlayCache {
    Overlay decodeOverlay(byte[] encoded, int largestBatchId);
}
