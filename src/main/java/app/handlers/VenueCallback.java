/*
 * Receives the venue requested from the event screen, closing the loading dialog first in both
 * outcomes. On success it opens a VenueDialog for that venue, and the chosen spot goes to a
 * SpotSelectionCallback sharing this binding, activity and short id. On failure it shows a short
 * error toast.
 */
package app.handlers;

import android.widget.Toast;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.VenueModel;
import com.velrorel.showbyshow.ui.EventActivity;

import app.databinding.EventBinding;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class VenueCallback implements BackPresenter.Companion.VenueCallback {
    public final EventActivity activity;
    public final EventBinding binding;
    /**
     * Shared with the click listener that built this callback; its element is read only once a
     * spot is chosen.
     */
    public final ObjectRef<String> shortId;

    @Override
    public final void onSuccess(VenueModel model) {
        activity.getDialogHelper().dismissAfter(1);
        new VenueDialog(model, activity, new SpotSelectionCallback(binding, activity, shortId)).show();
    }

    @Override
    public final void onFailure() {
        activity.getDialogHelper().dismissAfter(1);
        Toast.makeText(activity, "Ocurrió un error, intenta de nuevo", Toast.LENGTH_SHORT).show();
    }

    public VenueCallback(EventActivity activity, EventBinding binding, ObjectRef<String> shortId) {
        this.activity = activity;
        this.binding = binding;
        this.shortId = shortId;
    }
}
