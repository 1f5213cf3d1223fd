// STAND-IN for Cloud Firestore's model.DocumentKey (firebase-firestore is not served here): the
// slash-separated path of one document, ordered by path.
package model;

public final class DocumentKey implements Comparable<DocumentKey> {
    private final String path;

    private DocumentKey(String path) {
        this.path = path;
    }

    public static DocumentKey fromPath(String path) {
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document path: " + path);
        }
        return new DocumentKey(path);
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(DocumentKey other) {
        // Whole-string order here; Firestore compares segment by segment, so "a/b" sorts before
        // "a-b/c" there.
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey && path.equals(((DocumentKey) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
