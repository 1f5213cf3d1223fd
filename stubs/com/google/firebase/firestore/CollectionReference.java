// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// A collection path in the in-memory store. As a Query it reads all its documents; document(id) and
// document() (random 20-character id) name a document in it; add(data) stores a new document under an
// auto id and delivers its DocumentReference on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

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

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        firestore.store.set(reference.path, data);
        return firestore.completeOnMainLooper(reference);
    }
}
