/* Stand-in for Firestore's streaming-RPC starter: once the call exists, sends the request and completes source with all responses. */
package remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RpcCompleteListener implements OnCompleteListener {
    public final FirestoreChannel channel;
    public final TaskCompletionSource source;
    public final Object request;

    public RpcCompleteListener(FirestoreChannel channel, TaskCompletionSource source, Object request) {
        this.channel = channel;
        this.source = source;
        this.request = request;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            // Failures reach source unchanged; Firestore's channel turns a failed gRPC status into
            // a FirebaseFirestoreException first.
            source.setException(task.getException());
            return;
        }
        GrpcCallProvider.Call call = (GrpcCallProvider.Call) task.getResult();
        call.start(request).addOnCompleteListener(channel.asyncQueue.executor, done -> {
            if (done.isSuccessful()) source.setResult(done.getResult());
            else source.setException(done.getException());
        });
    }
}
