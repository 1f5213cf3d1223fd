/*
 * The Mobile Ads SDK's Volley error listener (stand-in: adapters.RequestCallback) under a second name,
 * kept because the first-commit net/NetworkClient.java builds it as new FutureErrorListener(url, future).
 */
package net;

import adapters.RequestCallback;
import com.google.android.gms.internal.ads.zzcig;

public final class FutureErrorListener extends RequestCallback {
    public FutureErrorListener(String url, zzcig future) {
        super(future, 0);
    }
}
