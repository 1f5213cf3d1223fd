package app.handlers;

import com.velrorel.showbyshow.models.VenueSpotModel;
import com.velrorel.showbyshow.ui.EventActivity;

import app.databinding.EventBinding;
import functions.Function1;
import internal.EventWrapper;
import internal.Lambda;
import lang.Unit;
import text.StringHelper;
import checks.Checks;

public final class SpotSelectionCallback extends Lambda implements Function1 {
    public final EventBinding binding;
    public final EventActivity activity;
    public final EventWrapper<String> shortId;

    @Override
    public final Object invoke(Object value) {
        VenueSpotModel model = (VenueSpotModel) value;
        Checks.checkParameter(model, "it");
        // Label, a space, then row and number with no separator. Example: label "A", row "3",
        // number "12" gives "A 312".
        binding.spotText.setText(model.getLabel() + " " + model.getRow() + model.getNumber());
        // Keys are prefixed with the event's shortId so each event keeps its own spot. The "spot"
        // key holds the shown text; "spotK" holds group, row and number with no separators.
        EventActivity.getPrefs(activity).put(StringHelper.concat(new StringBuilder(), shortId.value, "spot"), binding.spotText.getText().toString());
        EventActivity.getPrefs(activity).put(StringHelper.concat(new StringBuilder(), shortId.value, "spotK"), model.getGroup() + model.getRow() + model.getNumber());
        return Unit.INSTANCE;
    }

    public SpotSelectionCallback(EventBinding binding, EventActivity activity, EventWrapper<String> shortId) {
        super(1);
        this.binding = binding;
        this.activity = activity;
        this.shortId = shortId;
    }
}
