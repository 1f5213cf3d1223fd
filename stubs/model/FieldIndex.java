// STAND-IN for Cloud Firestore's model.FieldIndex (firebase-firestore is not served here): only its
// IndexOffset, the point up to which an index has been backfilled (read time, then document key,
// then batch id).
package model;

public final class FieldIndex {
    private FieldIndex() {
    }

    public abstract static class IndexOffset implements Comparable<IndexOffset> {
        public abstract long getReadTime();

        public abstract DocumentKey getDocumentKey();

        public abstract int getLargestBatchId();

        /** The offset just at this document, with no batch yet. */
        public static IndexOffset fromDocument(Document document) {
            return new SimpleIndexOffset(document.getReadTime(), document.getKey(), -1);
        }

        @Override
        public int compareTo(IndexOffset other) {
            int byTime = Long.compare(getReadTime(), other.getReadTime());
            if (byTime != 0) return byTime;
            int byKey = getDocumentKey() == null || other.getDocumentKey() == null
                    ? Boolean.compare(getDocumentKey() != null, other.getDocumentKey() != null)
                    : getDocumentKey().compareTo(other.getDocumentKey());
            if (byKey != 0) return byKey;
            return Integer.compare(getLargestBatchId(), other.getLargestBatchId());
        }
    }
}
