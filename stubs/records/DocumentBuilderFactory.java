/* transport-runtime's TransportContext.builder() under the name the app's merged code uses. */
package records;

public final class DocumentBuilderFactory {
    /** A transport-context builder: the backend name is set through here. */
    public abstract static class DocumentBuilder {
        public String backendName;

        public DocumentBuilder setBackendName(String name) {
            this.backendName = name;
            return this;
        }
    }

    public static DocumentBuilder builder() {
        return new DocumentRecord.DocumentRecordBuilder();
    }
}
