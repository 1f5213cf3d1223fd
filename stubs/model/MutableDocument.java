// STAND-IN for Cloud Firestore's model.MutableDocument (firebase-firestore is not served here): a
// document that local changes are applied to.
package model;

import java.util.HashMap;
import java.util.Map;

public final class MutableDocument implements Document {
    private final DocumentKey key;
    private final long readTime;
    private Map<String, Object> data;

    private MutableDocument(DocumentKey key, long readTime, Map<String, Object> data) {
        this.key = key;
        this.readTime = readTime;
        this.data = data;
    }

    /** A document not known yet: no version and no fields. */
    public static MutableDocument newInvalidDocument(DocumentKey key) {
        // Fields are null here, while Firestore's invalid document carries an empty field value.
        return new MutableDocument(key, 0, null);
    }

    public MutableDocument setData(Map<String, Object> fields) {
        this.data = fields == null ? null : new HashMap<>(fields);
        return this;
    }

    @Override
    public DocumentKey getKey() {
        return key;
    }

    @Override
    public long getReadTime() {
        return readTime;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
