// STAND-IN for Cloud Firestore's model.Document (firebase-firestore is not served here): a
// document's key, the version it was read at and its fields (null when there is no document).
package model;

import java.util.Map;

public interface Document {
    DocumentKey getKey();

    long getReadTime();

    Map<String, Object> getData();
}
