/*
 * Holds a mute flag and a volume level that are read under the instance lock, and separately
 * computes the device's music-stream volume as a fraction of its maximum.
 */
package net;

import android.content.Context;
import android.media.AudioManager;

public final class VolumeMonitor {
    public boolean muted;
    public float volumeLevel;
    public VolumeMonitor(){
        muted = false;
        volumeLevel = 1.0f;
    }
    public final float getVolume() {
        synchronized (this) {
            // The negated test also catches NaN, so any negative or NaN level reads as 1.0.
            if(!(volumeLevel >= 0.0f)) return 1.0f;
            return volumeLevel;
        }
    }
    public static float getDeviceVolume(Context context) {
        var audioManager = (AudioManager) context.getSystemService("audio");
        if (audioManager == null)  return 0.0f;
        // Stream 3 is AudioManager.STREAM_MUSIC; for example, volume 6 of maximum 15 returns 0.4.
        var maxVolume = audioManager.getStreamMaxVolume(3);
        var volume = audioManager.getStreamVolume(3);
        // A zero maximum returns 0 instead of dividing by zero.
        if (maxVolume == 0) return 0.0f;
        return (float) volume / maxVolume;
    }
    /**
     * Uses the same lock as the block in getVolume.
     */
    public final synchronized boolean isMuted(

    ) {
        return muted;
    }

}
