/*
 * Runs one of two jobs chosen by mode, reading its inputs from four untyped slots. In mode 0 it
 * acts as the home request's timeout: unless the request has already answered or the stored
 * "events" string is empty, it raises the timeOut flag and has the presenter load cached data. Any
 * other mode builds a Firestore RunAggregationQuery request from a query and a list of count
 * aggregate fields, sends it over the datastore's gRPC channel and transforms the reply on the
 * worker queue. In that mode the outcome, success or failure, is copied into the caller's
 * TaskCompletionSource. When the remote store's network is disabled, that source fails at once
 * with UNAVAILABLE instead.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.AggregateField;
import com.google.firebase.firestore.FirebaseFirestoreException;

import checks.Checks;
import continuations.ContinuationLambda;
import core.FirestoreClient;
import core.Query;
import crashlytics.SetExceptionListener;
import crashlytics.SetResultListener;
import grpc.MethodDescriptor;
import kotlin.jvm.internal.Ref.BooleanRef;
import proto.FirestoreGrpc;
import proto.RunAggregationQueryRequest;
import proto.RunAggregationQueryResponse;
import proto.StructuredAggregationQuery;
import proto.StructuredQuery;
import proto.Target;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protolite.ProtoLiteUtils;
import remote.Datastore;
import remote.FirestoreChannel;
import remote.GrpcCallProvider;
import remote.RemoteStore;
import remote.RpcCompleteListener;
import transforms.ResultTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class CallbackRunnable implements Runnable {
    /**
     * Slot meaning depends on mode: in mode 0 they hold the reqSuccess flag, the timeOut flag, the
     * presenter and the home callback; otherwise they hold the Firestore client, the query, the
     * list of aggregate fields and the completion source to settle.
     */
    public final Object first, second, third, fourth;
    public final int mode;
    @Override
    public final void run() {
        switch (this.mode){
            case 0:
                BooleanRef reqSuccess = (BooleanRef) this.first;
                BooleanRef timeOut = (BooleanRef) this.second;
                BackPresenter backPresenter = (BackPresenter) this.third;
                BackPresenter.Companion.HomeCallback homeCallback = (BackPresenter.Companion.HomeCallback) this.fourth;
                Checks.checkNotNullParameter(reqSuccess, "$reqSuccess");
                Checks.checkNotNullParameter(timeOut, "$timeOut");
                Checks.checkNotNullParameter(backPresenter, "this$0");
                Checks.checkNotNullParameter(homeCallback, "$callback");
                // With an empty stored "events" string the timeout returns without touching
                // timeOut, so the flag stays false for whatever the request reports later.
                if (BackPresenter.Companion.getSs().getString("events").length() == 0) {
                    return;
                }
                // If the request has already reported, the timeout does nothing, so cached data is
                // never loaded on top of a real answer.
                if (reqSuccess.element) {
                    return;
                }
                // timeOut is raised before loading the cache so that a response arriving
                // afterwards can see the flag and skip its own handling.
                timeOut.element = true;
                backPresenter.loadCachedData(homeCallback);
                return;
            default:
                final FirestoreClient client = (FirestoreClient) this.first;
                final Query query = (Query) this.second;
                final List aggregateFields = (List) this.third;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.fourth;
                // Whether a server request is attempted depends only on the remote store's
                // networkEnabled flag.
                final RemoteStore remoteStore = client.syncEngine.remoteStore;
                Task task;
                if (remoteStore.networkEnabled) {
                    final Datastore datastore = remoteStore.datastore;

                    // The query is encoded as a target so that its structured query and its parent
                    // resource path can both be reused in the aggregation request.
                    final Target.QueryTarget queryTarget = datastore.serializer.encodeQueryTarget(query.toTarget());
                    // Maps each server-side alias of the form aggregate_N back to the caller's
                    // alias; it is handed to the result transform at the end.
                    final HashMap hashMap = new HashMap();
                    Objects.requireNonNull(datastore.serializer);
                    final GeneratedMessageLite.Builder queryBuilder = StructuredAggregationQuery.newBuilder();
                    final StructuredQuery structuredQuery = queryTarget.getStructuredQuery();
                    // Protobuf-lite builders need copyOnWrite before builder.instance is mutated
                    // directly, so the builder owns a private copy of the message; the same pair
                    // appears before every setter below.
                    queryBuilder.copyOnWrite();
                    StructuredAggregationQuery.setStructuredQuery((StructuredAggregationQuery) queryBuilder.instance, structuredQuery);
                    final ArrayList aggregations = new ArrayList();
                    final HashSet set = new HashSet();
                    // Server aliases are numbered from 1, and the counter advances only for
                    // aliases not seen before.
                    int aliasId = 1;
                    for (final AggregateField aggregateField : (List<AggregateField>) aggregateFields) {
                        // Duplicate aliases are skipped and the first occurrence is kept: fields
                        // aliased a, b, a give aggregate_1 -> a and aggregate_2 -> b, and the
                        // third field adds nothing.
                        if (set.contains(aggregateField.alias)) {
                            continue;
                        }
                        set.add(aggregateField.alias);
                        final int nextAliasId = aliasId + 1;
                        final String serverAlias = "aggregate_" + aliasId;
                        hashMap.put(serverAlias, aggregateField.alias);
                        final GeneratedMessageLite.Builder aggregationBuilder = StructuredAggregationQuery.Aggregation.newBuilder();
                        final GeneratedMessageLite.Builder fieldBuilder = StructuredQuery.FieldReference.newBuilder();
                        final String fieldPath = aggregateField.getFieldPath();
                        fieldBuilder.copyOnWrite();
                        StructuredQuery.FieldReference.setFieldPath((StructuredQuery.FieldReference) fieldBuilder.instance, fieldPath);
                        final StructuredQuery.FieldReference fieldReference = (StructuredQuery.FieldReference) fieldBuilder.build();
                        // Only count aggregations are encoded; the count message is the empty
                        // default instance, so the alias is the only data it carries.
                        if (aggregateField instanceof AggregateField.CountAggregateField) {
                            final StructuredAggregationQuery.Aggregation.Count count = StructuredAggregationQuery.Aggregation.Count.getDefaultInstance();
                            aggregationBuilder.copyOnWrite();
                            StructuredAggregationQuery.Aggregation.setCount((StructuredAggregationQuery.Aggregation) aggregationBuilder.instance, count);
                            aggregationBuilder.copyOnWrite();
                            StructuredAggregationQuery.Aggregation.setAlias((StructuredAggregationQuery.Aggregation) aggregationBuilder.instance, serverAlias);
                            aggregations.add((StructuredAggregationQuery.Aggregation) aggregationBuilder.build());
                        }
                        else {
                            // Any other aggregation type throws out of run before a request is
                            // built or sent.
                            throw new RuntimeException("Unsupported aggregation");
                        }
                        aliasId = nextAliasId;
                    }
                    queryBuilder.copyOnWrite();
                    // All aggregations are attached in loop order, after the structured query has
                    // been set on the same builder.
                    StructuredAggregationQuery.addAllAggregations((StructuredAggregationQuery) queryBuilder.instance, aggregations);
                    final StructuredAggregationQuery aggregationQuery = (StructuredAggregationQuery) queryBuilder.build();
                    final GeneratedMessageLite.Builder requestBuilder = RunAggregationQueryRequest.newBuilder();
                    final String parent = queryTarget.getParent();
                    requestBuilder.copyOnWrite();
                    // The request's parent is the same resource path that the encoded query target
                    // carries.
                    RunAggregationQueryRequest.setParent((RunAggregationQueryRequest) requestBuilder.instance, parent);
                    requestBuilder.copyOnWrite();
                    RunAggregationQueryRequest.setStructuredAggregationQuery((RunAggregationQueryRequest) requestBuilder.instance, aggregationQuery);
                    final FirestoreChannel channel = datastore.channel;
                    // The method descriptor is built lazily and cached in a static field; the
                    // second null check inside the lock stops two threads that both saw null from
                    // each building and publishing their own descriptor.
                    MethodDescriptor method = FirestoreGrpc.getRunAggregationQueryMethod;
                    if (method == null) {
                    synchronized (FirestoreGrpc.class) {
                        method = FirestoreGrpc.getRunAggregationQueryMethod;
                        if (method == null) {
                            final MethodDescriptor.Builder methodBuilder = MethodDescriptor.newBuilder();
                            // Declared server streaming, so a single request can be answered by a
                            // stream of responses.
                            methodBuilder.type = MethodDescriptor.MethodType.SERVER_STREAMING;
                            methodBuilder.fullMethodName = MethodDescriptor.generateFullMethodName("google.firestore.v1.Firestore", "RunAggregationQuery");
                            methodBuilder.sampledToLocalTracing = true;
                            final RunAggregationQueryRequest defaultRequest = RunAggregationQueryRequest.getDefaultInstance();
                            final ExtensionRegistryLite registry = ProtoLiteUtils.globalRegistry;
                            // The default message instances serve as prototypes for the
                            // marshallers that encode requests and parse responses.
                            methodBuilder.requestMarshaller = new ProtoLiteUtils.MessageMarshaller<>(defaultRequest);
                            final RunAggregationQueryResponse defaultResponse = RunAggregationQueryResponse.getDefaultInstance();
                            methodBuilder.responseMarshaller = new ProtoLiteUtils.MessageMarshaller<>(defaultResponse);
                            method = methodBuilder.build();
                            FirestoreGrpc.getRunAggregationQueryMethod = method;
                            }
                        }
                    }
                    final RunAggregationQueryRequest request = (RunAggregationQueryRequest) requestBuilder.build();
                    Objects.requireNonNull(channel);
                    // source is passed to RpcCompleteListener together with the request, and the
                    // caller-facing task is chained from source's task.
                    final TaskCompletionSource source = new TaskCompletionSource<>();
                    final GrpcCallProvider callProvider = channel.callProvider;
                    // The call starts only after the call provider's channel task completes: a
                    // continuation that uses the method descriptor runs on the provider's async
                    // queue executor, and its completion is handled by RpcCompleteListener on the
                    // channel's async queue executor.
                    callProvider.channelTask.continueWithTask(callProvider.asyncQueue.executor, new ContinuationLambda(callProvider, method, 5)).addOnCompleteListener(channel.asyncQueue.executor, new RpcCompleteListener(channel, source, request));
                    // The reply is transformed on the datastore's worker queue, and
                    // ResultTransform receives the alias map built above.
                    task = source.getTask().continueWith(datastore.workerQueue.executor, new ResultTransform(datastore, hashMap, 3));
                }
                else {
                    task = Tasks.forException(new FirebaseFirestoreException("Failed to get result from server.", FirebaseFirestoreException.Code.UNAVAILABLE));
                }
                // Both branches end here, forwarding the success value or the exception of task
                // into the caller's taskCompletionSource.
                task.addOnSuccessListener(new SetResultListener(taskCompletionSource)).addOnFailureListener(new SetExceptionListener(taskCompletionSource));
        }
    }
    /**
     * Values are stored as given; a slot holding the wrong type for mode only fails, with a
     * ClassCastException, once run executes.
     */
    public CallbackRunnable(Object first, Object second, Object third, Object fourth, int mode){
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
