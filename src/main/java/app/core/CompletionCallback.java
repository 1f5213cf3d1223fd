/*
 * Wraps a single target object behind five callback interfaces, and each method casts target to
 * the one type it needs. An instance is therefore usable only through the interface that matches
 * the object it was built with; any other method fails with a ClassCastException. The methods
 * bridge task listeners, a component factory and a critical section to presenter callbacks, a
 * metrics store and a latch.
 */
package app.core;

import com.velrorel.showbyshow.BackPresenter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import checks.Checks;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import crashlytics.TaskUtils;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class CompletionCallback implements OnFailureListener, OnSuccessListener, SynchronizationGuard.CriticalSection, Continuation, ComponentFactory {
    public final Object target;

    @Override
    public Object create(ComponentContainer container) {
        // The wrapped object itself is returned as the component; the container is not consulted.
        return target;
    }
    public CompletionCallback( Object target) {
        this.target = target;
    }
    @Override
    public Object execute() {
        // Runs as a SynchronizationGuard critical section, and its result is whatever the metrics
        // store loads.
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    }

    @Override
    public void onFailure(Exception e) {
        BackPresenter.Companion.RefreshCallback callback = (BackPresenter.Companion.RefreshCallback) target;
        Checks.checkNotNullParameter(callback, "$callback");
        Checks.checkNotNullParameter(e, "e");
        // The exception is only null-checked and is not passed on; the refresh callback just
        // learns that an error happened.
        callback.onError();
    }

    @Override
    public void onSuccess(Object o) {
        BackPresenter.Companion.DownloadCallback callback = (BackPresenter.Companion.DownloadCallback) target;
        Checks.checkNotNullParameter(callback, "$callback");
        // The success value is ignored, and only the signal reaches the download callback.
        callback.onSuccess();
    }
    @Override
    public Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) target;
        ExecutorService executorService = TaskUtils.executor;
        // Releases one count of the latch; the task's result or failure is not inspected, and null
        // is returned.
        countDownLatch.countDown();
        return null;
    }
}
