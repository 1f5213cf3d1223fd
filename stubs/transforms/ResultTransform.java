/* Stand-in for Firestore's aggregation result mapping: server aliases in the responses renamed back to the caller's aliases. */
package transforms;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proto.RunAggregationQueryResponse;
import remote.Datastore;

public final class ResultTransform implements Continuation {
    public final HashMap aliasMap;

    /** datastore and kind name the library's merged lambda; the mapping needs only the alias map. */
    public ResultTransform(Datastore datastore, HashMap aliasMap, int kind) {
        this.aliasMap = aliasMap;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        Map<String, Object> result = new HashMap<>();
        for (Object message : (List) task.getResult()) {
            for (Map.Entry<String, Object> e : ((RunAggregationQueryResponse) message).aggregateFields.entrySet()) {
                Object alias = aliasMap.get(e.getKey());
                result.put(alias != null ? (String) alias : e.getKey(), e.getValue());
            }
        }
        return result;
    }
}
