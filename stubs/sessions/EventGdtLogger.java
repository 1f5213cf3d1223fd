// STAND-IN for Firebase Sessions' EventGDTLogger (not served here): sends session events through
// the datatransport under its transport name.
package sessions;

public final class EventGdtLogger {
    public final String transportName;

    public EventGdtLogger(String transportName) {
        this.transportName = transportName;
    }
}
