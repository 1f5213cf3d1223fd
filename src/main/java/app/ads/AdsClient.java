/*
 * Abstract base for ads clients that adds nothing of its own and passes every constructor argument
 * unchanged to BaseClient.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

import client.BaseClient;

public abstract class AdsClient extends BaseClient {
    public AdsClient(Context context, Looper looper, int clientId, BaseClient.ConnectionCallbacks callbacks, BaseClient.ConnectionFailedListener failedListener, String name) {
        super(context, looper, clientId, callbacks, failedListener, name);
    }
}
