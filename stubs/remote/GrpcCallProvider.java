/*
 * Stand-in for Firestore's GrpcCallProvider (gRPC is not served): a task for the channel, and calls
 * made on it. The channel is an in-process handler of requests.
 */
package remote;

import com.google.android.gms.tasks.Task;

import grpc.MethodDescriptor;
import util.AsyncQueue;

public final class GrpcCallProvider {
    /** Answers one request of a method with its response messages. */
    public interface Channel {
        Task<java.util.List<Object>> call(MethodDescriptor method, Object request);
    }

    /** A call of one method on a channel. */
    public static final class Call {
        public final Channel channel;
        public final MethodDescriptor method;

        public Call(Channel channel, MethodDescriptor method) {
            this.channel = channel;
            this.method = method;
        }

        public Task<java.util.List<Object>> start(Object request) {
            return channel.call(method, request);
        }
    }

    public final Task<Channel> channelTask;
    public final AsyncQueue asyncQueue;

    public GrpcCallProvider(Task<Channel> channelTask, AsyncQueue asyncQueue) {
        this.channelTask = channelTask;
        this.asyncQueue = asyncQueue;
    }
}
