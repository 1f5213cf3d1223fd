// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// Settings object with its Builder, holding only the persistence flag the app sets (through the ktx
// firestoreSettings { isPersistenceEnabled = false } builder). The in-memory stand-in store does not
// act on it.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        this.persistenceEnabled = builder.persistenceEnabled;
    }

    public boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public static final class Builder {
        private boolean persistenceEnabled = true;

        public Builder() {
        }

        public boolean isPersistenceEnabled() {
            return persistenceEnabled;
        }

        public Builder setPersistenceEnabled(boolean value) {
            this.persistenceEnabled = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
