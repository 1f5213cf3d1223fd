// STAND-IN for Cloud Firestore (firebase-firestore is not served here); this is not the real library.
// The contents of one document at read time. A missing document is a snapshot with
// getData() null and toObject() null. getData() gives Long/Double/Boolean/String/List/Map values;
// toObject(cls) maps the fields onto the class through Gson (fields -> JSON tree -> fromJson), with
// untyped numbers (e.g. inside HashMap<String, Any> fields) read as Long or Double, as Firestore gives.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.Map;

public class DocumentSnapshot {

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data == null ? null : DocumentStore.copyMap(data);
    }

    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        // Gson maps by field name and ignores @PropertyName and @Exclude, which Firestore's own
        // mapper honours when it fills the object.
        return GSON.fromJson(GSON.toJsonTree(data), valueType);
    }
}
