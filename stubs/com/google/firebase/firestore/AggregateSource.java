// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// Where an aggregation is computed; the stand-in computes it from its in-memory store either way.
package com.google.firebase.firestore;

public enum AggregateSource {
    SERVER
}
