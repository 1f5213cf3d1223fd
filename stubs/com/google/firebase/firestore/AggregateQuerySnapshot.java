// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// The result of an AggregateQuery: the number of documents that matched.
package com.google.firebase.firestore;

public class AggregateQuerySnapshot {

    private final long count;

    AggregateQuerySnapshot(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
