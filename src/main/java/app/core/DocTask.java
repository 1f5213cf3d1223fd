/*
 * Bundles three callbacks whose fields are reused with different types per method. apply runs a
 * given SQL statement, counts events at or above 16 attempts per transport name, and deletes those
 * events. execute persists an event for a transport context and then schedules that context, and
 * onSuccess turns a Firestore document into article blocks cached as JSON in preferences.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.DocModel;
import com.velrorel.showbyshow.models.DocsModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

import checks.Checks;
import store.CursorHandler;
import database.DatabaseHelper;
import runtime.DocumentBuilderFactory;
import com.google.android.datatransport.runtime.EventInternal;
import scheduling.EventScheduler;
import transport.DatabaseTag;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DocTask implements OnSuccessListener, SynchronizationGuard.CriticalSection, DatabaseHelper.DatabaseCallback {
    public final Object docId;
    public final Object callback;
    public final Object context;

    public DocTask(Object docId, Object callback, Object context) {
        this.docId = docId;
        this.callback = callback;
        this.context = context;

    }

    /**
     * Stores the statement in docId and fixes context to the grouped count query that apply runs.
     */
    public DocTask(DatabaseHelper databaseHelper, String str) {
        this.callback = databaseHelper;
        this.docId = str;
        this.context = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";

    }

    @Override
    public final Object apply(Object input) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.callback;
        String statement = (String) this.docId;
        String countQuery = (String) this.context;
        SQLiteDatabase database = (SQLiteDatabase) input;
        DatabaseTag encoding = DatabaseHelper.encoding;
        Objects.requireNonNull(databaseHelper);
        // The counts are read before the DELETE, so the rows being removed are still present when
        // the CursorHandler sees them; swapping the two steps would leave those rows uncounted.
        database.compileStatement(statement).execute();
        DatabaseHelper.withCursor(database.rawQuery(countQuery, null), new CursorHandler(databaseHelper, 1));
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public final Object execute() {
        EventScheduler scheduler = (EventScheduler) this.docId;
        scheduler.eventStore.persist((DocumentBuilderFactory) this.callback, (EventInternal) this.context);
        // Persisting precedes scheduling, so the event is stored before any work is scheduled; the
        // second argument is 1.
        scheduler.workScheduler.schedule((DocumentBuilderFactory) this.callback, 1);
        return null;
    }

    @Override
    public final void onSuccess(Object o) {
        String category = (String) this.docId;
        BackPresenter.Companion.ArticleCallback callback = (BackPresenter.Companion.ArticleCallback) this.callback;
        BackPresenter presenter = (BackPresenter) this.context;
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
        Checks.checkNotNullParameter(category, "$docId");
        Checks.checkNotNullParameter(callback, "$callback");
        Checks.checkNotNullParameter(presenter, "this$0");
        if (documentSnapshot != null) {
            try {
                DocsModel docsModel = (DocsModel) documentSnapshot.toObject(DocsModel.class);
                // Blocks are appended to the static BackPresenter.article list, which this method
                // never clears, and the size check below measures that whole list, so blocks from
                // earlier calls also count.
                ArrayList articleBlocks = BackPresenter.article;
                Checks.checkNotNull(docsModel);
                ArrayList<DocModel> blocks = docsModel.getBlocks();
                Checks.checkNotNull(blocks);
                articleBlocks.addAll(blocks);
                if (BackPresenter.article.size() > 0) {
                    // The list is saved under the category key wrapped as {"blocks": [...]}; when
                    // the list is empty the article is loaded from cache instead.
                    String json = "{\"blocks\": " + BackPresenter.gson.toJson(BackPresenter.article) + "}";
                    BackPresenter.Companion.getSs().putString(category, json);
                    callback.onSuccess();
                    return;

                }
                presenter.loadArticleFromCache(category, callback);
            } catch (Exception ignored) {
                callback.onFailure();
            }
        } else {
            callback.onFailure();

        }
    }

}
