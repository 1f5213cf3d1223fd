/* Stand-in for gRPC's MethodDescriptor (gRPC is not served): a method's full name, call type and marshallers. */
package grpc;

public final class MethodDescriptor {
    public enum MethodType { UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN }

    public final MethodType type;
    public final String fullMethodName;
    public final boolean sampledToLocalTracing;
    public final Object requestMarshaller;
    public final Object responseMarshaller;

    private MethodDescriptor(Builder b) {
        this.type = b.type;
        this.fullMethodName = b.fullMethodName;
        this.sampledToLocalTracing = b.sampledToLocalTracing;
        this.requestMarshaller = b.requestMarshaller;
        this.responseMarshaller = b.responseMarshaller;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static String generateFullMethodName(String service, String method) {
        // No null checks: a null part yields the text null, where gRPC throws.
        return service + "/" + method;
    }

    public static final class Builder {
        public MethodType type;
        public String fullMethodName;
        public boolean sampledToLocalTracing;
        public Object requestMarshaller;
        public Object responseMarshaller;

        public MethodDescriptor build() {
            // Null marshallers pass here; gRPC rejects them.
            if (type == null || fullMethodName == null) throw new IllegalStateException("type and fullMethodName are required");
            return new MethodDescriptor(this);
        }
    }
}
