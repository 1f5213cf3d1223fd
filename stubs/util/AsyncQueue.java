/* Stand-in for Firestore's AsyncQueue (firebase-firestore is not served): one worker thread that runs tasks in order. */
package util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncQueue {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "FirestoreWorker");
        t.setDaemon(true);
        return t;
    });

    public final Executor executor = worker;

    public void enqueueAndForget(Runnable task) {
        worker.execute(task);
    }
}
