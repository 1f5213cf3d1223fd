/* Firestore's model.Document as the app's merged code reads it: found (exists) or known missing (isMissing). */
package model;

public interface DocumentSnapshotWrapper {
    boolean exists();

    boolean isMissing();
}
