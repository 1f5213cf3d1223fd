/*
 * Called with the spot chosen in the venue dialog. It shows a readable label on the event screen
 * and stores two keys under the event's short id. The label is the spot label, a space, then row
 * and number joined, e.g. label VIP, row B, number 12 shows VIP B12.
 */
package app.handlers;

import com.velrorel.showbyshow.models.VenueSpotModel;
import com.velrorel.showbyshow.ui.EventActivity;

import app.databinding.EventBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import checks.Checks;

public final class SpotSelectionCallback extends Lambda implements Function1 {
    public final EventBinding binding;
    public final EventActivity activity;
    public final ObjectRef<String> shortId;

    @Override
    public final Object invoke(Object value) {
        VenueSpotModel model = (VenueSpotModel) value;
        Checks.checkParameter(model, "it");
        binding.spotText.setText(model.getLabel() + " " + model.getRow() + model.getNumber());
        // Keys are prefixed with the short id read when the callback runs, so each event keeps its
        // own saved spot.
        EventActivity.getPrefs(activity).putString(shortId.element + "spot", binding.spotText.getText().toString());
        // spotK joins group, row and number with no separators; group A, row B, number 12 gives
        // AB12.
        EventActivity.getPrefs(activity).putString(shortId.element + "spotK", model.getGroup() + model.getRow() + model.getNumber());
        return Unit.INSTANCE;
    }

    public SpotSelectionCallback(EventBinding binding, EventActivity activity, ObjectRef<String> shortId) {
        super(1);
        this.binding = binding;
        this.activity = activity;
        this.shortId = shortId;
    }
}
