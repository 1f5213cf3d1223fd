// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// A document found by a query; it always exists, so toObject() never returns null.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
