/*
 * When zza is called, opens uri in a custom tab built on the session from provider.zza(),
 * restricted to the package zzhfd.zza returns for the context, and then passes the context to
 * provider.zzf.
 */
package net;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzhfd;

import customtabs.TabIntent;

public final class CustomTabLauncher implements zzbkf {
    public final zzbkh provider;
    public final Context context;
    public final Uri uri;
    public CustomTabLauncher(
            zzbkh provider, Context context, Uri uri){
        this.provider = provider;
        this.context = context;
        this.uri = uri;
    }
    @Override
    public final void zza() {
        var session = provider.zza();
        var config = new TabIntent.Builder(session).build();
        config.intent.setPackage(zzhfd.zza(context));
        config.launch(context, uri);
        // The context must be an Activity; otherwise this cast throws after the tab has already
        // been launched.
        provider.zzf((Activity) context);
    }
}
