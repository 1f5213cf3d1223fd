/*
 * Stand-in for Cloud Firestore's SQLiteMutationQueue (firebase-firestore is not served here): a
 * stored batch row decodes to a MutationBatch. The stand-in stores a batch as the UTF-8 paths of
 * its documents, one per line.
 */
package local;

import java.nio.charset.StandardCharsets;
import java.util.TreeSet;

import model.DocumentKey;
import mutation.MutationBatch;

public final class SQLiteMutationQueue {
    public MutationBatch decodeInlineMutationBatch(int batchId, byte[] bytes) {
        TreeSet<DocumentKey> keys = new TreeSet<>();
        for (String path : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            if (!path.isEmpty()) {
                keys.add(DocumentKey.fromPath(path));
            }
        }
        return new MutationBatch(batchId, keys);
    }
}
