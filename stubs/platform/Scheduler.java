/* firebase-common's platform-info version extractor under the name the app's merged code uses: extractValue is the served VersionExtractor.extract. */
package platform;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class Scheduler {
    public interface SchedulerCallback extends LibraryVersionComponent.VersionExtractor<Object> {
        String extractValue(Object startComponent);

        @Override
        default String extract(Object startComponent) {
            return extractValue(startComponent);
        }
    }
}
