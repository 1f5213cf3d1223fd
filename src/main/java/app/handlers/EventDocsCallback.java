/*
 * Reacts to the result of an article request made from the event screen. Both outcomes first set
 * the activity's dialog helper state to 0. Success then starts DocsActivity, and failure logs the
 * event's fanproject value and shows a short Spanish error toast.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.ui.DocsActivity;
import com.velrorel.showbyshow.ui.EventActivity;

import utils.AppUtils;

public final class EventDocsCallback implements BackPresenter.Companion.ArticleCallback {

    public final EventActivity activity;
    /**
     * Reading through the Ref at failure time logs whatever event the holder contains at that
     * moment.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<EventModel> eventRef;

    public EventDocsCallback(EventActivity activity, kotlin.jvm.internal.Ref.ObjectRef<EventModel> eventRef) {
        this.activity = activity;
        this.eventRef = eventRef;
    }

    @Override
    public void onSuccess() {
        activity.getDialogHelper().setState(0);
        Intent docsActivity = new Intent(activity, DocsActivity.class);
        // The intent is started with FLAG_ACTIVITY_NEW_TASK, so DocsActivity is placed in a new or
        // matching task rather than simply stacked on the caller.
        docsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(docsActivity);
    }

    @Override
    public void onFailure() {
        activity.getDialogHelper().setState(0);
        AppUtils.log("no hay doc " + eventRef.element.getFanproject());
        Toast.makeText(activity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show();
    }

}
