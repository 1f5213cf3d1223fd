/*
 * On every broadcast, whatever the intent holds, calls zzchn.zzi() and then Checks.initialize with
 * the receiving context.
 */
package net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzchn;

import util.Checks;

public final class ConnectivityReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent){
        zzchn.zzi();
        Checks.initialize(context);
    }

}
