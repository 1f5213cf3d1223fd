/*
 * Stand-in for transport-runtime's Uploader, whose fields are private in the served library: the
 * event store (under the names the callers read it by) and the work scheduler.
 * One store under four fields, kept because first-commit files read each name: store (app/handlers/DualCallback),
 * eventStore and healthMetrics (app/handlers/MultiCallback), healthStore (app/core/CallbackRouter).
 */
package upload;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import database.DatabaseHelper;

public class UploadManager {
    public final DatabaseHelper eventStore;
    public final DatabaseHelper store;
    public final DatabaseHelper healthStore;
    public final DatabaseHelper healthMetrics;
    public final WorkScheduler scheduler;

    public UploadManager(DatabaseHelper eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.store = eventStore;
        this.healthStore = eventStore;
        this.healthMetrics = eventStore;
        this.scheduler = scheduler;
    }
}
