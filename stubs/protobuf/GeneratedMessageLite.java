/* Stand-in for protobuf-lite's GeneratedMessageLite (protobuf is not served): a message and its copy-on-write builder. */
package protobuf;

public abstract class GeneratedMessageLite implements Cloneable {
    /** A shallow copy; message classes copy their own lists and maps. */
    protected GeneratedMessageLite copy() {
        try {
            return (GeneratedMessageLite) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        public GeneratedMessageLite instance;
        private boolean built;

        public Builder(GeneratedMessageLite instance) {
            this.instance = instance;
        }

        /** Before a setter: a message already handed out by build() is copied so it never changes. */
        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public GeneratedMessageLite build() {
            built = true;
            return instance;
        }
    }
}
