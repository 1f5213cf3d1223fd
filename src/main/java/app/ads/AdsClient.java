package app.ads;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class AdsClient extends BaseGmsClient {
    /**
     * Adds no behavior; construction is delegated to BaseClient.
     */
    public AdsClient(Context context, Looper looper, int clientId, BaseGmsClient.BaseConnectionCallbacks callbacks, BaseGmsClient.BaseOnConnectionFailedListener failedListener, String name) {
        super(context, looper, clientId, callbacks, failedListener, (String)null);
    }
}
