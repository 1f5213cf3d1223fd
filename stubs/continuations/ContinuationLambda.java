/* Stand-in for Firestore's "create the call once the channel is ready" continuation. */
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import grpc.MethodDescriptor;
import remote.GrpcCallProvider;

public final class ContinuationLambda implements Continuation {
    public final MethodDescriptor method;

    /** provider and kind name the library's merged lambda; the call needs only the method. */
    public ContinuationLambda(GrpcCallProvider provider, MethodDescriptor method, int kind) {
        this.method = method;
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        return Tasks.forResult(new GrpcCallProvider.Call((GrpcCallProvider.Channel) task.getResult(), method));
    }
}
