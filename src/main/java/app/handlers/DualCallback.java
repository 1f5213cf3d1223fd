/*
 * One holder of two objects serves three separate callback interfaces, and each one casts first
 * and second to the types it needs. As a deferred handler it forwards the same provider to two
 * handlers in turn. As a refresh listener it reloads data on the second object. As a critical
 * section it loads from the first object's store, using the second as the transport context. Which
 * interface the caller uses decides what the pair must hold.
 */
package app.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.Constants;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.TransportContext;
import upload.UploadManager;

public final class DualCallback implements SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler {
    public final Object first;
    public final Object second;

    public DualCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void handle(Provider payload) {
        Deferred.DeferredHandler firstCallback = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler secondCallback = (Deferred.DeferredHandler) this.second;
        int value = Constants.DEFAULT;
        // The first handler runs before the second; if it throws, the second is never called.
        firstCallback.handle(payload);
        secondCallback.handle(payload);
    }

    /** Pull to refresh: first is the home binding, second the MainActivity; reloads the home data from the server. */
    @Override
    public final void onRefresh() {
        ((com.velrorel.showbyshow.ui.MainActivity) this.second).loadData(true);
    }

    @Override
    public final Object execute() {
        UploadManager manager = (UploadManager) this.first;
        TransportContext factory = (TransportContext) this.second;
        // The result of the store's load for this context is returned as the critical section's
        // value.
        return manager.store.load(factory);
    }
}
