/* Stand-in for the Mobile Ads SDK's shaded Volley DiskBasedCache. */
package com.google.android.gms.internal.ads;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class zzala extends DiskBasedCache {
    public zzala(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }
}
