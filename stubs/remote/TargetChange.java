/* Stand-in for Firestore's remote TargetChange: documents added to and removed from a target, and its resume token. */
package remote;

import java.util.Set;

import bytes.ByteSequence;
import model.DocumentKey;

public final class TargetChange {
    public final ByteSequence resumeToken;
    public final Set<DocumentKey> addedDocuments;
    public final Set<DocumentKey> removedDocuments;

    public TargetChange(ByteSequence resumeToken, Set<DocumentKey> addedDocuments, Set<DocumentKey> removedDocuments) {
        this.resumeToken = resumeToken;
        this.addedDocuments = addedDocuments;
        this.removedDocuments = removedDocuments;
    }
}
