/*
 * Stand-in for Crashlytics' deferred-component hook (Deferred.DeferredHandler) under the names the
 * app's merged code uses: the callback that receives the native component once it is available.
 */
package reporting;

public final class ReportSender {
    private ReportSender() {
    }

    public interface ReportSenderCallback {
        void onCrashlyticsReady(ReportProvider payload);
    }
}
