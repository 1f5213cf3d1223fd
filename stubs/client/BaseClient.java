/* Stand-in for the GMS client base under the ads SDK's name: the served play-services BaseGmsClient. */
// Kept as a wrapper: the first-commit app/ads/AdsClient.java extends client.BaseClient and takes its ConnectionCallbacks and ConnectionFailedListener.
package client;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class BaseClient<T extends IInterface> extends BaseGmsClient<T> {
    public interface ConnectionCallbacks extends BaseGmsClient.BaseConnectionCallbacks {
    }

    public interface ConnectionFailedListener extends BaseGmsClient.BaseOnConnectionFailedListener {
    }

    protected BaseClient(Context context, Looper looper, int clientId, ConnectionCallbacks callbacks,
                         ConnectionFailedListener failedListener, String realClientName) {
        super(context, looper, clientId, callbacks, failedListener, realClientName);
    }
}
