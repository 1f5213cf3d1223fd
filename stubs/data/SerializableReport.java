/* Stand-in for FCM's MessagingClientEventExtension (firebase-messaging internals are not served): a message event to log. */
package data;

public final class SerializableReport {
    public final String messageId;
    public final String event;
    public final long timestampMs;

    public SerializableReport(String messageId, String event, long timestampMs) {
        this.messageId = messageId;
        this.event = event;
        this.timestampMs = timestampMs;
    }
}
