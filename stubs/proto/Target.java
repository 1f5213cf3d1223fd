/* Stand-in for Firestore's Target proto; QueryTarget is a structured query under a parent resource. */
package proto;

public final class Target {
    public static final class QueryTarget {
        private final String parent;
        private final StructuredQuery structuredQuery;

        public QueryTarget(String parent, StructuredQuery structuredQuery) {
            this.parent = parent;
            this.structuredQuery = structuredQuery;
        }

        public String getParent() {
            return parent;
        }

        public StructuredQuery getStructuredQuery() {
            return structuredQuery;
        }
    }
}
