// STAND-IN for Cloud Firestore's AutoValue_FieldIndex_IndexOffset (firebase-firestore is not served
// here): an index offset holding its three values.
package model;

/**
 * No equals or hashCode here, so equal offsets are distinct objects, unlike AutoValue's value
 * equality.
 */
public final class SimpleIndexOffset extends FieldIndex.IndexOffset {
    private final long readTime;
    private final DocumentKey documentKey;
    private final int largestBatchId;

    public SimpleIndexOffset(long readTime, DocumentKey documentKey, int largestBatchId) {
        this.readTime = readTime;
        this.documentKey = documentKey;
        this.largestBatchId = largestBatchId;
    }

    @Override
    public long getReadTime() {
        return readTime;
    }

    @Override
    public DocumentKey getDocumentKey() {
        return documentKey;
    }

    @Override
    public int getLargestBatchId() {
        return largestBatchId;
    }

    @Override
    public String toString() {
        return "IndexOffset{readTime=" + readTime + ", documentKey=" + documentKey + ", largestBatchId=" + largestBatchId + "}";
    }
}
