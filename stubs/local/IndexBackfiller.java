// STAND-IN for Cloud Firestore's local.IndexBackfiller (firebase-firestore is not served here): what
// a backfill pass reads (the index manager, the local documents view) and how many documents one
// pass may process.
package local;

import util.Supplier;

public final class IndexBackfiller {
    public final Supplier<IndexManager> indexManagerSupplier;
    public final Supplier<LocalDocumentsView> documentsViewSupplier;
    public int maxDocumentsToProcess;

    public IndexBackfiller(Supplier<IndexManager> indexManagerSupplier,
                           Supplier<LocalDocumentsView> documentsViewSupplier, int maxDocumentsToProcess) {
        this.indexManagerSupplier = indexManagerSupplier;
        this.documentsViewSupplier = documentsViewSupplier;
        this.maxDocumentsToProcess = maxDocumentsToProcess;
    }
}
