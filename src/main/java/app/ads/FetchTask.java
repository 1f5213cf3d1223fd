/*
 * Runnable that fetches ad signals by calling zzapc.zza with the collector's version info, the
 * application context, the enabled flag and the options, then calling zzo() on the result. A
 * NullPointerException during that call is reported with the elapsed milliseconds instead of being
 * thrown out of run().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzapc;

import java.util.Objects;

public final class FetchTask implements Runnable {
    public final SignalCollector collector;

    public final boolean enabled;

    public FetchTask(SignalCollector collector, boolean enabled) {
        this.collector = collector;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        SignalCollector collector = this.collector;
        boolean enabled = this.enabled;
        Objects.requireNonNull(collector);
        // The start time lets the error report include how long the attempt took.
        long startMillis = System.currentTimeMillis();

        try {
            // Only NullPointerException is caught here, so any other exception propagates out of
            // run().
            zzapc.zza(collector.versionInfo.zza, SignalCollector.getAppContext(collector.context), enabled, collector.options).zzo();
        } catch (NullPointerException e) {
            Throwable error = (Throwable)e;
            // 2027 is the error code reported for a failed signal fetch
            collector.errorReporter.zzc(2027, System.currentTimeMillis() - startMillis, error);
        }

    }
}
