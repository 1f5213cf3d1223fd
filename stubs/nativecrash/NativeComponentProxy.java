/*
 * Stand-in for Crashlytics' deferred proxy of the native crash component (not served): holds the
 * component once its provider delivers it.
 */
package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
