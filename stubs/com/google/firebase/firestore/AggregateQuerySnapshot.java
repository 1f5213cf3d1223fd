// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// The result of an AggregateQuery: the number of documents that matched.
package com.google.firebase.firestore;

public class AggregateQuerySnapshot {

    private final long count;

    AggregateQuerySnapshot(long count) {
        this.count = count;
    }

    /** From an aggregation result keyed by alias; the count is its numeric value. */
    public AggregateQuerySnapshot(AggregateQuery query, java.util.Map<String, Object> data) {
        long found = 0;
        for (Object value : data.values()) {
            if (value instanceof Number) found = ((Number) value).longValue();
        }
        this.count = found;
    }

    public long getCount() {
        return count;
    }
}
