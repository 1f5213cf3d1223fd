/* Stand-in for the Mobile Ads SDK's settable future: zzd(value) completes it, zze(error) fails it. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Completes once: zzd sets a value, zze an error, cancel marks it cancelled, and later calls
 * return false. get waits on the monitor, then throws CancellationException, wraps the error in
 * ExecutionException, or returns the value.
 */
public class zzcig<V> implements zzgfb<V> {
    private boolean done, cancelled;
    private V value;
    private Throwable error;

    public synchronized boolean zzd(V v) {
        if (done) return false;
        value = v;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean zze(Throwable t) {
        if (done) return false;
        error = t;
        done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterrupt) {
        if (done) return false;
        cancelled = done = true;
        notifyAll();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled) throw new CancellationException();
        if (error != null) throw new ExecutionException(error);
        return value;
    }
}
