/* Stand-in for Firestore's RunAggregationQueryResponse proto: aggregate values by server alias. */
package proto;

import java.util.Collections;
import java.util.Map;

import protobuf.GeneratedMessageLite;

public final class RunAggregationQueryResponse extends GeneratedMessageLite {
    private static final RunAggregationQueryResponse DEFAULT = new RunAggregationQueryResponse(Collections.<String, Object>emptyMap());

    public final Map<String, Object> aggregateFields;

    public RunAggregationQueryResponse(Map<String, Object> aggregateFields) {
        this.aggregateFields = aggregateFields;
    }

    public static RunAggregationQueryResponse getDefaultInstance() {
        return DEFAULT;
    }
}
