// STAND-IN for Firebase Sessions' SessionEvents (not served here): its JSON encoder of session events.
package sessions;

import com.google.gson.Gson;

public final class SessionEvents {
    public static final SessionEvents INSTANCE = new SessionEvents();
    public static final Encoder SESSION_EVENT_ENCODER = new Encoder();

    private SessionEvents() {
    }

    public static final class Encoder {
        private final Gson gson = new Gson();

        public String encode(SessionEvent event) {
            return gson.toJson(event);
        }
    }
}
