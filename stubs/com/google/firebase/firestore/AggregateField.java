// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// An aggregation of a query with its result alias and field path; only the count kind exists here.
// Used by the app's copy of the library's aggregation request code (app/core/CallbackRunnable.java),
// which reads alias, getFieldPath() and tests for CountAggregateField.
package com.google.firebase.firestore;

public abstract class AggregateField {

    private final String fieldPath;
    public final String alias; // public: the app's copy of the aggregation request (CallbackRunnable) reads the field

    private AggregateField(String fieldPath, String operator) {
        this.fieldPath = fieldPath;
        this.alias = operator + (fieldPath == null ? "" : "_" + fieldPath);
    }

    public static CountAggregateField count() {
        return new CountAggregateField();
    }

    public String getFieldPath() {
        return fieldPath == null ? "" : fieldPath;
    }

    public static class CountAggregateField extends AggregateField {
        private CountAggregateField() {
            super(null, "count");
        }
    }
}
