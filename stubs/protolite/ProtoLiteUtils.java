/* Stand-in for gRPC's ProtoLiteUtils: the extension registry and a marshaller that knows its message's default instance. */
package protolite;

import protobuf.ExtensionRegistryLite;

public final class ProtoLiteUtils {
    public static volatile ExtensionRegistryLite globalRegistry = new ExtensionRegistryLite();

    public static final class MessageMarshaller<T> {
        public final T defaultInstance;

        public MessageMarshaller(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
