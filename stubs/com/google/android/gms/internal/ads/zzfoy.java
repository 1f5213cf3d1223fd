/* Stand-in for the Mobile Ads SDK's outcome recorder: keeps what zzb is given. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class zzfoy {
    public final List<Object> records = new ArrayList<>();

    public void zzb(Object record) {
        records.add(record);
    }
}
