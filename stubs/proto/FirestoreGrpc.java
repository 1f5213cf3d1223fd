/* Stand-in for Firestore's generated FirestoreGrpc: the lazily created RunAggregationQuery descriptor. */
package proto;

import grpc.MethodDescriptor;

public final class FirestoreGrpc {
    public static volatile MethodDescriptor getRunAggregationQueryMethod;
}
