/* Stand-in for the Mobile Ads SDK's shaded ListenableFuture. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface zzgfb<V> extends Future<V> {
}
