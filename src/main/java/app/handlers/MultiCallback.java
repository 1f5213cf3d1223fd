/*
 * One class serves four callback interfaces, and first, second and kind mean different things in
 * each method. execute() works on an upload manager's event store or health metrics, and
 * onActivityResult reacts to the notification permission result. then() adapts finished tasks, and
 * apply() tests a record against a filter and a key set. Only execute() and then() read kind, and
 * each caller must pass first and second of the types its branch casts to.
 */
package app.handlers;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import app.databinding.ActivityMainBinding;
import com.velrorel.showbyshow.ui.MainActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.AggregateQuery;
import com.google.android.datatransport.runtime.TransportContext;
import ia.SubscriptionFilter;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import la.ItemRecord;
import upload.UploadManager;
import oa.QueryProvider;
import support.TaskCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import wb.QueryOptions;
import wb.QueryResult;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MultiCallback implements ActivityResultCallback<Boolean>, SynchronizationGuard.CriticalSection, Continuation, TaskCallback {

    public final int kind;
    public final Object first;
    public final Object second;

    public MultiCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 1: {
                UploadManager uploadManager = (UploadManager) first;
                TransportContext request = (TransportContext) second;

                return uploadManager.eventStore.loadBatch(request);
            }
            default: {
                UploadManager uploadManager = (UploadManager) first;
                Map<String, Integer> failed = (Map<String, Integer>) second;

                Objects.requireNonNull(uploadManager);
                // Any kind other than 1 treats second as a map from name to dropped count and
                // records each entry with the INVALID_PAYLOD reason. An empty map records nothing,
                // and the section returns null.
                for (Map.Entry<String, Integer> entry : failed.entrySet()) {
                    uploadManager.healthMetrics.recordDroppedEvents(
                            entry.getValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD,
                            entry.getKey()
                    );
                }
                return null;
            }
        }
    }

    @Override
    public void onActivityResult(Boolean o) {
        ActivityMainBinding banner = (ActivityMainBinding) first;
        MainActivity activity = (MainActivity) second;
        Boolean result = (Boolean) o;

        // The Boolean is unboxed here, so a null result would throw. True hides the warning
        // banner; false shows a long snackbar on the root view and makes the banner visible.
        if (result) {
            banner.notificationsWarning.setVisibility(View.GONE);
        } else {
            Snackbar.make(
                    activity.findViewById(android.R.id.content).getRootView(),
                    "Por favor, enciende las notificaciones para poder informarte de los eventos"
            , Snackbar.LENGTH_LONG).show();
            banner.notificationsWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 3: {
                AggregateQuery documentReference = (AggregateQuery) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;

                Objects.requireNonNull(documentReference);

                // Kind 3 completes taskCompletionSource rather than returning a value. A
                // successful task's result map becomes an AggregateQuerySnapshot for the query,
                // and a failure passes its exception through.
                if (task.isSuccessful()) {
                    taskCompletionSource.setResult(
                            new com.google.firebase.firestore.AggregateQuerySnapshot(
                                    documentReference,
                                    (Map<String, Object>) task.getResult()
                            )
                    );
                } else {
                    taskCompletionSource.setException(task.getException());
                }
                return null;
            }
            default: {
                QueryProvider qr = (QueryProvider) first;
                QueryOptions options = (QueryOptions) second;

                Objects.requireNonNull(qr);
                // Any other kind casts the task result to QueryResult. It returns an already
                // completed task holding that result combined with options and the provider's
                // settings.
                return Tasks.forResult(
                        ((QueryResult) task.getResult()).withOptions(options, qr.settings)
                );
            }
        }
    }

    @Override
    public Object apply(Object o) {
        SubscriptionFilter filtered = (SubscriptionFilter) first;
        Set original = (Set) second;
        ItemRecord event = (ItemRecord) o;

        // True when the filter matches the record or when the record's key is already in the set.
        return filtered.matches(event) || original.contains(event.key);
    }
}
