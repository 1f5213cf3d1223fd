/* Stand-in for Firestore's MutableDocument: a document's state (found, deleted or unknown) at a version. */
package model;

import java.util.Map;

public final class DocumentState extends la.ItemRecord implements DocumentSnapshotWrapper {
    public enum Type { INVALID, FOUND, NO_DOCUMENT, UNKNOWN }

    public final Type type;
    public final Version version;
    public final Version readTime;
    public final Map<String, Object> data;
    public final boolean localMutations;
    public final boolean committedMutations;

    public DocumentState(DocumentKey key, Type type, Version version, Version readTime, Map<String, Object> data,
                         boolean localMutations, boolean committedMutations) {
        super(key);
        this.type = type;
        this.version = version;
        this.readTime = readTime;
        this.data = data;
        this.localMutations = localMutations;
        this.committedMutations = committedMutations;
    }

    /** A key with no state yet. */
    public static DocumentState invalid(DocumentKey key) {
        // Stores null data, whereas Firestore's MutableDocument.newInvalidDocument gives an empty
        // field value.
        return new DocumentState(key, Type.INVALID, Version.NONE, Version.NONE, null, false, false);
    }

    public boolean exists() {
        return type == Type.FOUND;
    }

    public boolean isDeleted() {
        return type == Type.NO_DOCUMENT;
    }

    /** Known not to exist (Document.isNoDocument). */
    public boolean isMissing() {
        return type == Type.NO_DOCUMENT;
    }

    public boolean isValid() {
        return type != Type.INVALID;
    }

    public boolean hasLocalMutations() {
        return localMutations;
    }

    public boolean hasCommittedMutations() {
        return committedMutations;
    }
}
