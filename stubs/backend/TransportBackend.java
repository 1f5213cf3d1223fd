/*
 * Stand-in for the CCT transport backend of Google's data transport (transport-backend-cct, not
 * served): its request (URL, API key, body), its response (status, redirect, wait before the next
 * request), read timeout and body encoder, under the names the app's merged code uses.
 */
package backend;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public class TransportBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public TransportBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    public static final class Request {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
