// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// A document path in the in-memory store: collection(name) for a sub-collection, get() for a
// DocumentSnapshot (exists() false when there is no document) and set(data) to store the whole
// document; both answer on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, DocumentStore.normalize(path + "/" + collectionPath, false));
    }

    public Task<DocumentSnapshot> get() {
        String id = path.substring(path.lastIndexOf('/') + 1);
        return firestore.completeOnMainLooper(new DocumentSnapshot(id, firestore.store.get(path)));
    }

    public Task<Void> set(Object data) {
        firestore.store.set(path, data);
        return firestore.completeOnMainLooper(null);
    }
}
