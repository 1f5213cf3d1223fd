// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// Settings object with its Builder; the Builder takes the persistence flag the app sets (through the
// ktx firestoreSettings { isPersistenceEnabled = false } builder). The built settings keep nothing:
// the in-memory stand-in store has no persistence to switch.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private FirebaseFirestoreSettings() {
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
            return new FirebaseFirestoreSettings();
        }
    }
}
