// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// The count of a Query (from Query.count()); get(source) counts the matching documents in the
// in-memory store and delivers an AggregateQuerySnapshot on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class AggregateQuery {

    private final Query query;

    AggregateQuery(Query query) {
        this.query = query;
    }

    public Task<AggregateQuerySnapshot> get(AggregateSource source) {
        if (source == null) throw new NullPointerException("Provided source must not be null.");
        return query.firestore.completeOnMainLooper(new AggregateQuerySnapshot(query.run().size()));
    }
}
