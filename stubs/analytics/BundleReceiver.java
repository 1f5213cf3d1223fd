// STAND-IN for the Firebase Analytics connector's event receiver (not served here): told each
// analytics event as a Bundle.
package analytics;

import android.os.Bundle;

public interface BundleReceiver {
    void onBundle(Bundle bundle);
}
