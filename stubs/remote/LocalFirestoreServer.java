/*
 * Stand-in for the Firestore backend behind a gRPC channel: answers RunAggregationQuery in process by
 * counting the matching documents of the Firestore stand-in (FirebaseFirestore.getInstance()).
 */
package remote;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.AggregateQuerySnapshot;
import com.google.firebase.firestore.AggregateSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import grpc.MethodDescriptor;
import proto.RunAggregationQueryRequest;
import proto.RunAggregationQueryResponse;
import proto.StructuredAggregationQuery;
import proto.StructuredQuery;

public final class LocalFirestoreServer implements GrpcCallProvider.Channel {
    @Override
    public Task<List<Object>> call(MethodDescriptor method, Object message) {
        if (!method.fullMethodName.endsWith("/RunAggregationQuery")) {
            return Tasks.forException(new UnsupportedOperationException("Not served here: " + method.fullMethodName));
        }
        RunAggregationQueryRequest request = (RunAggregationQueryRequest) message;
        String parent = request.parent;
        int docs = parent.indexOf("/documents");
        String parentPath = docs < 0 ? "" : parent.substring(docs + "/documents".length());
        if (parentPath.startsWith("/")) parentPath = parentPath.substring(1);
        final StructuredAggregationQuery aggregation = request.structuredAggregationQuery;
        StructuredQuery structured = aggregation.structuredQuery;
        Query query = FirebaseFirestore.getInstance().collection(
                parentPath.isEmpty() ? structured.collectionId : parentPath + "/" + structured.collectionId);
        for (Map.Entry<String, Object> filter : structured.equalities.entrySet()) {
            query = query.whereEqualTo(filter.getKey(), filter.getValue());
        }
        return query.count().get(AggregateSource.SERVER).continueWith(task -> {
            AggregateQuerySnapshot snapshot = task.getResult();
            Map<String, Object> fields = new HashMap<>();
            for (StructuredAggregationQuery.Aggregation a : aggregation.aggregations) {
                if (a.count != null) fields.put(a.alias, snapshot.getCount());
            }
            return Collections.<Object>singletonList(new RunAggregationQueryResponse(fields));
        });
    }
}
