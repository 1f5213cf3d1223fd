/*
 * Confirm-button listener for the venue dialog that reports the most specific completed choice.
 * Only one branch is tried. If a spot object is held, the spot spinner must not be on its first
 * entry. Else, if a row object is held, the row spinner is checked. Else the zone spinner is
 * checked, and the group object is reported. A valid choice goes to the dialog's onSpotSelected
 * and the dialog is dismissed; otherwise a short toast prompt is shown.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import app.databinding.VenueSelectBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;
import checks.Checks;

public final class SelectionClickListener implements View.OnClickListener {
    public final ObjectRef spotSelected;
    public final VenueSelectBinding binding;
    public final VenueDialog host;
    public final ObjectRef rowSelected;
    public final ObjectRef groupSelected;

    public SelectionClickListener(ObjectRef spotSelected, VenueSelectBinding binding, VenueDialog host, ObjectRef rowSelected, ObjectRef groupSelected) {
        this.spotSelected = spotSelected;
        this.binding = binding;
        this.host = host;
        this.rowSelected = rowSelected;
        this.groupSelected = groupSelected;
    }

    @Override
    public final void onClick(View view) {
        ObjectRef spotSelected = this.spotSelected;
        VenueSelectBinding binding = this.binding;
        VenueDialog host = this.host;
        ObjectRef rowSelected = this.rowSelected;
        ObjectRef groupSelected = this.groupSelected;
        Checks.checkParameter(spotSelected, "$spotSelected");
        Checks.checkParameter(binding, "$this_apply");
        Checks.checkParameter(host, "this$0");
        Checks.checkParameter(rowSelected, "$rowSelected");
        Checks.checkParameter(groupSelected, "$groupSelected");
        // A held spot blocks fallback. If the spot spinner is back at position 0, row and zone are
        // not tried and the toast is shown.
        if (spotSelected.element != null) {
            // Position 0 counts as no choice, so a held object with its spinner at 0 is not
            // reported.
            if (binding.spotSpinner.getSelectedItemPosition() != 0) {
                Function1 onSpotSelected = host.onSpotSelected;
                Object spot = spotSelected.element;
                Checks.checkNotNull(spot);
                onSpotSelected.invoke(spot);
                host.dismiss();
                return;
            }
        } else if (rowSelected.element != null) {
            if (binding.rowSpinner.getSelectedItemPosition() != 0) {
                Function1 onSpotSelected;
                Object spot;
                onSpotSelected = host.onSpotSelected;
                spot = rowSelected.element;
                Checks.checkNotNull(spot);
                onSpotSelected.invoke(spot);
                host.dismiss();
                return;
            }
        } else if (binding.zoneSpinner.getSelectedItemPosition() != 0) {
            Function1 onSpotSelected;
            Object spot;
            onSpotSelected = host.onSpotSelected;
            spot = groupSelected.element;
            Checks.checkNotNull(spot);
            onSpotSelected.invoke(spot);
            host.dismiss();
            return;
        }
        // Reached whenever the spinner of the branch taken is at position 0.
        Toast.makeText(host.context, "Completa tu selección por favor", Toast.LENGTH_SHORT).show();
    }
}
