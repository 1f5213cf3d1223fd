/* transport-runtime's Uploader stand-in (upload.UploadManager) under the other name the app's merged code uses. */
package o4;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import database.DatabaseHelper;

public class UploadManager extends upload.UploadManager {
    public UploadManager(DatabaseHelper eventStore, WorkScheduler scheduler) {
        super(eventStore, scheduler);
    }
}
