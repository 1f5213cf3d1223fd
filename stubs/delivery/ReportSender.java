/* firebase-components' Deferred.DeferredHandler under the name the app's merged code uses: ignoreReport is handle. */
package delivery;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ReportSender {
    public interface ReportSenderCallback extends Deferred.DeferredHandler<Object> {
        void ignoreReport(ReportPayload payload);

        @Override
        default void handle(Provider<Object> provider) {
            ignoreReport(provider::get);
        }
    }
}
