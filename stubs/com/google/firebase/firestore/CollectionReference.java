// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// A collection path in the in-memory store. As a Query it reads all its documents; document(id) and
// document() (random 20-character id) name a document in it.
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.emptyList());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, DocumentStore.normalize(collectionPath + "/" + documentPath, true));
    }

    public DocumentReference document() {
        return document(DocumentStore.autoId());
    }
}
