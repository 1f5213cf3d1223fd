// STAND-IN for Cloud Firestore's local.LocalDocumentsView (firebase-firestore is not served here):
// the local view of documents, remote documents with the pending local writes (overlays) applied.
package local;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import model.Document;
import model.DocumentKey;
import model.MutableDocument;
import mutation.Overlay;

public final class LocalDocumentsView {
    public final RemoteDocumentCache remoteDocumentCache;
    public final DocumentOverlayCache documentOverlayCache;

    public LocalDocumentsView(RemoteDocumentCache remoteDocumentCache, DocumentOverlayCache documentOverlayCache) {
        this.remoteDocumentCache = remoteDocumentCache;
        this.documentOverlayCache = documentOverlayCache;
    }

    /** The remote document an overlay applies to, or an empty one when none is cached. */
    public MutableDocument getBaseDocument(DocumentKey key, Overlay overlay) {
        // The overlay argument is ignored here, so the cached document is always the base;
        // Firestore reads the remote cache only when there is no overlay or it holds a patch, and
        // otherwise starts from an invalid document.
        MutableDocument cached = remoteDocumentCache.get(key);
        return cached != null ? cached : MutableDocument.newInvalidDocument(key);
    }

    /** Adds the overlay of every key that has one and is not in overlays yet. */
    public void populateOverlays(Map<DocumentKey, Overlay> overlays, Set<DocumentKey> keys) {
        for (DocumentKey key : keys) {
            if (!overlays.containsKey(key)) {
                Overlay overlay = documentOverlayCache.getOverlay(key);
                if (overlay != null) overlays.put(key, overlay);
            }
        }
    }

    /** Applies each document's overlay; the result is ordered by key. */
    public Map<DocumentKey, Document> computeViews(Map<DocumentKey, MutableDocument> docs,
                                                   Map<DocumentKey, Overlay> overlays,
                                                   Set<DocumentKey> existenceStateChanged) {
        Map<DocumentKey, Document> views = new TreeMap<>();
        for (Map.Entry<DocumentKey, MutableDocument> entry : docs.entrySet()) {
            Overlay overlay = overlays.get(entry.getKey());
            if (overlay != null) overlay.applyTo(entry.getValue());
            views.put(entry.getKey(), entry.getValue());
        }
        return views;
    }
}
