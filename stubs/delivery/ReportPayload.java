/* firebase-components' inject.Provider under the name the app's merged code uses. */
package delivery;

import com.google.firebase.inject.Provider;

public interface ReportPayload extends Provider<Object> {
}
