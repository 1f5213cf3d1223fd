/* Stand-in for Firestore's core Query: a collection path with equality filters; toTarget() is what the backend is asked for. */
package core;

import java.util.Collections;
import java.util.Map;

import ia.SubscriptionFilter;
import la.ItemRecord;
import model.DocumentState;

public final class Query extends SubscriptionFilter {
    /** What a query asks the backend for. */
    public static final class Target {
        public final String collectionPath;
        public final Map<String, Object> equalities;

        Target(String collectionPath, Map<String, Object> equalities) {
            this.collectionPath = collectionPath;
            this.equalities = equalities;
        }
    }

    public final String collectionPath;
    public final Map<String, Object> equalities;

    public Query(String collectionPath, Map<String, Object> equalities) {
        this.collectionPath = collectionPath;
        this.equalities = equalities == null ? Collections.<String, Object>emptyMap() : equalities;
    }

    public Target toTarget() {
        return new Target(collectionPath, equalities);
    }

    /** A found document directly under the collection whose fields equal every filter value. */
    @Override
    public boolean matches(ItemRecord record) {
        if (!(record instanceof DocumentState) || !((DocumentState) record).exists()) return false;
        DocumentState doc = (DocumentState) record;
        String path = doc.key.getPath();
        int slash = path.lastIndexOf('/');
        if (slash < 0 || !path.substring(0, slash).equals(collectionPath)) return false;
        for (Map.Entry<String, Object> e : equalities.entrySet()) {
            Object value = doc.data == null ? null : doc.data.get(e.getKey());
            // Plain equals is used here: a missing field matches a null filter, and Long 1 differs
            // from Double 1.0. Firestore skips missing fields and compares numbers by value.
            if (value == null ? e.getValue() != null : !value.equals(e.getValue())) return false;
        }
        return true;
    }
}
