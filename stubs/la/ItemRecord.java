/* Firestore's model.Document as the app's merged code names it when filtering: a document with its key (model.DocumentState is the implementation). */
package la;

import model.DocumentKey;

public abstract class ItemRecord {
    public final DocumentKey key;

    protected ItemRecord(DocumentKey key) {
        this.key = key;
    }
}
