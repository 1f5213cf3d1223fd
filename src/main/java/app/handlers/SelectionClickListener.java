package app.handlers;

import android.view.View;
import android.widget.Toast;

import app.databinding.VenueSelectBinding;
import functions.Function1;
import internal.EventWrapper;
import checks.Checks;

/**
 * Uses the most specific level that has a value: spot, else row, else zone. The matching spinner
 * at position 0 counts as no choice.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final EventWrapper spotSelected;
    public final VenueSelectBinding binding;
    public final VenueDialog host;
    public final EventWrapper rowSelected;
    public final EventWrapper groupSelected;

    public SelectionClickListener(EventWrapper spotSelected, VenueSelectBinding binding, VenueDialog host, EventWrapper rowSelected, EventWrapper groupSelected) {
        this.spotSelected = spotSelected;
        this.binding = binding;
        this.host = host;
        this.rowSelected = rowSelected;
        this.groupSelected = groupSelected;
    }

    @Override
    public final void onClick(View view) {
        EventWrapper spotSelected = this.spotSelected;
        VenueSelectBinding binding = this.binding;
        VenueDialog host = this.host;
        EventWrapper rowSelected = this.rowSelected;
        EventWrapper groupSelected = this.groupSelected;
        Checks.checkParameter(spotSelected, "$spotSelected");
        Checks.checkParameter(binding, "$this_apply");
        Checks.checkParameter(host, "this$0");
        Checks.checkParameter(rowSelected, "$rowSelected");
        Checks.checkParameter(groupSelected, "$groupSelected");
        // If spotSelected has a value but its spinner is at 0, the toast shows; row and zone are
        // not tried.
        if (spotSelected.value != null) {
            if (binding.spotSpinner.getSelectedItemPosition() != 0) {
                Function1 onSpotSelected = host.onSpotSelected;
                Object spot = spotSelected.value;
                Checks.checkNotNull(spot);
                onSpotSelected.invoke(spot);
                host.dismiss();
                return;
            }
        } else if (rowSelected.value != null) {
            if (binding.rowSpinner.getSelectedItemPosition() != 0) {
                Function1 onSpotSelected;
                Object spot;
                onSpotSelected = host.onSpotSelected;
                spot = rowSelected.value;
                Checks.checkNotNull(spot);
                onSpotSelected.invoke(spot);
                host.dismiss();
                return;
            }
        } else if (binding.zoneSpinner.getSelectedItemPosition() != 0) {
            Function1 onSpotSelected;
            Object spot;
            onSpotSelected = host.onSpotSelected;
            spot = groupSelected.value;
            Checks.checkNotNull(spot);
            onSpotSelected.invoke(spot);
            host.dismiss();
            return;
        }
        // Reached when the spinner of the chosen level is at position 0.
        Toast.makeText(host.context, "Completa tu selección por favor", Toast.LENGTH_SHORT).show();
    }
}
