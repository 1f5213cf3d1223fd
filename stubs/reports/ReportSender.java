/* firebase-components' Deferred.DeferredHandler under the name the app's merged code uses: onEvent is handle. */
package reports;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ReportSender {
    public interface ReportSenderCallback extends Deferred.DeferredHandler<Object> {
        void onEvent(ReportPayload payload);

        @Override
        default void handle(Provider<Object> provider) {
            onEvent(provider::get);
        }
    }
}
