/* Stand-in for Firestore's RunAggregationQueryRequest proto. */
package proto;

import protobuf.GeneratedMessageLite;

public final class RunAggregationQueryRequest extends GeneratedMessageLite {
    private static final RunAggregationQueryRequest DEFAULT = new RunAggregationQueryRequest();

    public String parent = "";
    public StructuredAggregationQuery structuredAggregationQuery;

    public static RunAggregationQueryRequest getDefaultInstance() {
        return DEFAULT;
    }

    public static Builder newBuilder() {
        return new Builder(new RunAggregationQueryRequest());
    }

    public static void setParent(RunAggregationQueryRequest r, String parent) {
        // Null is stored here, while generated protobuf-lite setters throw NullPointerException
        // for null.
        r.parent = parent;
    }

    public static void setStructuredAggregationQuery(RunAggregationQueryRequest r, StructuredAggregationQuery q) {
        r.structuredAggregationQuery = q;
    }
}
