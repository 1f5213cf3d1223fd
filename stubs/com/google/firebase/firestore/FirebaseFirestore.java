// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// The entry point: a process-wide instance over an in-memory document store (DocumentStore). On first
// use getInstance() loads the JSON data file named by the system property "firestore.data"
// (unset or missing file: an empty store). Reads and writes answer through real play-services Tasks
// that complete on the main looper, as the real library's listeners run there; under Robolectric a
// test idles the main looper to receive them.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FirebaseFirestore {

    /** The system property naming the JSON data file that getInstance() loads. */
    private static final String DATA_FILE_PROPERTY = "firestore.data";

    private static FirebaseFirestore instance;

    final DocumentStore store = new DocumentStore();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore() {
    }

    /**
     * Needs no FirebaseApp or Context here. The real getInstance() throws when the default app has
     * not been initialized.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            FirebaseFirestore firestore = new FirebaseFirestore();
            String name = System.getProperty(DATA_FILE_PROPERTY);
            if (name != null && !name.isEmpty()) {
                File file = new File(name);
                if (file.isFile()) {
                    try {
                        firestore.store.load(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException("Firestore stand-in: cannot read " + file, e);
                    }
                } else {
                    System.err.println("Firestore stand-in: data file " + file + " not found; starting empty");
                }
            }
            instance = firestore;
        }
        return instance;
    }

    /**
     * STAND-IN HOOK, not part of the real API: replaces all documents of the getInstance() instance
     * with those of the given JSON data file ({"path/to/doc": {fields}, ...}); null empties the store.
     * For tests and the start, since the instance outlives a test (the app keeps it in a static field).
     */
    public static void useDataFile(File file) {
        try {
            getInstance().store.load(file);
        } catch (IOException e) {
            throw new UncheckedIOException("Firestore stand-in: cannot read " + file, e);
        }
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, DocumentStore.normalize(collectionPath, false));
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /** Only kept; the in-memory store has no persistence to switch. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // Unlike the real method, this never throws IllegalStateException when it is called after
        // the instance has already been used.
        if (settings == null) throw new NullPointerException("Provided settings must not be null.");
        this.settings = settings;
    }

    /** A task that succeeds with the result on the main looper. */
    <T> Task<T> completeOnMainLooper(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }
}
