/* Stand-in for Firestore's StructuredQuery proto: the collection id and equality filters; FieldReference names a field. */
package proto;

import java.util.Collections;
import java.util.Map;

import protobuf.GeneratedMessageLite;

public final class StructuredQuery extends GeneratedMessageLite {
    public final String collectionId;
    public final Map<String, Object> equalities;

    public StructuredQuery(String collectionId, Map<String, Object> equalities) {
        this.collectionId = collectionId;
        this.equalities = equalities == null ? Collections.<String, Object>emptyMap() : equalities;
    }

    public static final class FieldReference extends GeneratedMessageLite {
        public String fieldPath = "";

        public static Builder newBuilder() {
            return new Builder(new FieldReference());
        }

        /**
         * Stores a null path as given, where protobuf-lite's generated string setter throws
         * NullPointerException.
         */
        public static void setFieldPath(FieldReference ref, String path) {
            ref.fieldPath = path;
        }
    }
}
