// STAND-IN for the Firebase Analytics connector's listener holder (not served here): forwards to
// the receiver it holds.
package connector;

import analytics.BundleReceiver;

public final class ReceiverHolder {
    public BundleReceiver receiver;

    public ReceiverHolder(BundleReceiver receiver) {
        this.receiver = receiver;
    }
}
