// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// A read of the documents directly inside one collection, narrowed by whereEqualTo / whereLessThan
// filters (each call returns a new Query). get() runs it against the in-memory store and delivers a
// QuerySnapshot on the main looper; count() gives the matching-document count as an AggregateQuery.
// Results are ordered as Firestore orders them: by the less-than field first, then by document id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<DocumentStore.Filter> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<DocumentStore.Filter> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        return with(new DocumentStore.Filter(field, false, value));
    }

    /**
     * A null value gives an empty result here, since compare() returns null and no document
     * matches. Firestore rejects null in an inequality filter with IllegalArgumentException.
     */
    public Query whereLessThan(String field, Object value) {
        return with(new DocumentStore.Filter(field, true, value));
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : run()) {
            documents.add(new QueryDocumentSnapshot(entry.getKey(), entry.getValue()));
        }
        return firestore.completeOnMainLooper(new QuerySnapshot(documents));
    }

    public AggregateQuery count() {
        return new AggregateQuery(this);
    }

    List<Map.Entry<String, Map<String, Object>>> run() {
        return firestore.store.query(collectionPath, filters);
    }

    private Query with(DocumentStore.Filter filter) {
        if (filter.field == null || filter.field.isEmpty()) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        List<DocumentStore.Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collectionPath, Collections.unmodifiableList(more));
    }
}
