/* Stand-in for Firestore's StructuredAggregationQuery proto: a structured query and its aliased aggregations. */
package proto;

import java.util.ArrayList;
import java.util.List;

import protobuf.GeneratedMessageLite;

public final class StructuredAggregationQuery extends GeneratedMessageLite {
    public StructuredQuery structuredQuery;
    public List<Aggregation> aggregations = new ArrayList<>();

    @Override
    protected GeneratedMessageLite copy() {
        StructuredAggregationQuery c = (StructuredAggregationQuery) super.copy();
        c.aggregations = new ArrayList<>(aggregations);
        return c;
    }

    public static Builder newBuilder() {
        return new Builder(new StructuredAggregationQuery());
    }

    public static void setStructuredQuery(StructuredAggregationQuery q, StructuredQuery structuredQuery) {
        // Null is stored here, while the generated setter throws NullPointerException.
        q.structuredQuery = structuredQuery;
    }

    public static void addAllAggregations(StructuredAggregationQuery q, List aggregations) {
        // Null elements are added here, while protobuf-lite's addAll rejects them with
        // NullPointerException.
        q.aggregations.addAll(aggregations);
    }

    public static final class Aggregation extends GeneratedMessageLite {
        public Count count;
        public String alias;

        public static Builder newBuilder() {
            return new Builder(new Aggregation());
        }

        public static void setCount(Aggregation a, Count count) {
            a.count = count;
        }

        public static void setAlias(Aggregation a, String alias) {
            a.alias = alias;
        }

        /** The count operator. */
        public static final class Count extends GeneratedMessageLite {
            private static final Count DEFAULT = new Count();

            public static Count getDefaultInstance() {
                return DEFAULT;
            }
        }
    }
}
