/*
 * Supplies fixed device-query results for subclasses to override: roaming is false, the ringer
 * mode is 0, the error code is 1001 and the lifecycle hooks do nothing. The AppUtils argument is
 * ignored, and only getNetworkType2 asks the device.
 */
package net;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import utils.AppUtils;

/** Base set of device hooks with default results; subclasses override them. */
@SuppressWarnings("unused")
public  class ConnectivityHooks {

    public ConnectivityHooks(
            AppUtils appUtils) {
    }

    public void onInitialize(
    Context context
    ){

    }

    public boolean isRoaming(Context context){
        return false;
    }

    public int getNetworkErrorCode(
            Context context,
            TelephonyManager telephonyManager){
        return 1001;
    }

    public int getRingerMode(
            AudioManager audioManager
    ){
        return 0;
    }

    public void onActivityCreated(Activity activity){
    }

    /** Returns {@link TelephonyManager#getNetworkType()}. */
    @SuppressWarnings("deprecation")
    public int getNetworkType2(
            Context context){

        {
            // "phone" is Context.TELEPHONY_SERVICE; the result is used without a null check, so a
            // device lacking that service throws NullPointerException here.
            var t = (TelephonyManager) context.getSystemService("phone");
            {
                return t.getNetworkType();
            }
        }
    }

}
