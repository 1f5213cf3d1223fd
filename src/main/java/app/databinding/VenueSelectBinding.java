/*
 * Base binding for a venue selection layout: it keeps three spinners, their labels, two images and
 * an accept button as final fields, all set once by the constructor. The row and spot spinners and
 * texts can each be reached through two fields holding the same reference, so code using either
 * name works on the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class VenueSelectBinding extends ViewDataBinding {
    public final AppCompatButton acceptButton;
    public final ImageView closeImage;
    public final ImageView venueImage;
    public final Spinner rowSpinner;
    public final Spinner spotSpinner;
    public final Spinner zoneSpinner;
    public final TextView rowText;
    public final TextView spotText;
    public final TextView venueText;
    /** The same views under the names VenueDialog uses. */
    public final Spinner spRow;
    public final Spinner spSpot;
    public final TextView tvRow;
    public final TextView tvSpot;

    public VenueSelectBinding(Object _bindingComponent, View _root, AppCompatButton acceptButton, ImageView closeImage, ImageView venueImage, Spinner rowSpinner,
            Spinner spotSpinner, Spinner zoneSpinner, TextView rowText, TextView spotText, TextView venueText) {
        super(_bindingComponent, _root, 0);
        this.acceptButton = acceptButton;
        this.closeImage = closeImage;
        this.venueImage = venueImage;
        this.rowSpinner = rowSpinner;
        this.spotSpinner = spotSpinner;
        this.zoneSpinner = zoneSpinner;
        this.rowText = rowText;
        this.spotText = spotText;
        this.venueText = venueText;
        // The aliases are assigned from the same parameters, not from separate lookups, so spRow
        // == rowSpinner and tvSpot == spotText always hold.
        this.spRow = rowSpinner;
        this.spSpot = spotSpinner;
        this.tvRow = rowText;
        this.tvSpot = spotText;
    }
}
