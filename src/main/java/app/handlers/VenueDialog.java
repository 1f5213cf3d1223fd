/*
 * Lets the user pick a place in a venue through three cascading spinners: zone, then row, then
 * spot. onCreate shows the venue name and map, then builds a zone list that holds one spot per
 * distinct group. Each selection refills the next list from venue.getSpots(), filtered by the
 * choices above it, and hides the lower spinners when there is no real choice. The current picks
 * live in three Ref holders that the accept button's SelectionClickListener reads. The window is
 * sized to 90% of the visible display width.
 */
package app.handlers;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import app.core.VenueSpotAdapter;
import app.databinding.VenueSelectBinding;

import com.velrorel.showbyshow.models.VenueModel;
import com.velrorel.showbyshow.models.VenueSpotModel;
import com.wowinnovations.concertslights.R;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

import java.util.ArrayList;

public final class VenueDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Index of the "Selecciona" placeholder in each list, and the position each lower spinner is
     * reset to.
     */
    public static final int DEFAULT_INDEX = 0;

    public final VenueModel venue;
    public final AppCompatActivity context;
    public final Function1<VenueSpotModel, Unit> onSpotSelected;
    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<VenueSelectBinding>() {
        @Override
        public VenueSelectBinding invoke() {
            return (VenueSelectBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.venue_dialog, null, false);
        }
    });

    public VenueDialog(VenueModel venue, AppCompatActivity context, Function1<? super VenueSpotModel, Unit> onSpotSelected) {
        super(context, R.style.dialog_window);
        this.venue = venue;
        this.context = context;
        this.onSpotSelected = (Function1<VenueSpotModel, Unit>) onSpotSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(((VenueSelectBinding) binding.getValue()).getRoot());

        // These lists back the adapters and are cleared and refilled in place, followed by
        // notifyDataSetChanged, so each adapter keeps the same list object.
        final ArrayList<VenueSpotModel> zoneItems = new ArrayList<>();
        final ArrayList<VenueSpotModel> rowItems = new ArrayList<>();
        final ArrayList<VenueSpotModel> spotItems = new ArrayList<>();
        final VenueSelectBinding venueBinding = (VenueSelectBinding) binding.getValue();
        // Ref holders let the anonymous listeners and SelectionClickListener share and update the
        // current zone, row and spot.
        final Ref.ObjectRef<VenueSpotModel> zoneRef = new Ref.ObjectRef<>();
        final Ref.ObjectRef<VenueSpotModel> rowRef = new Ref.ObjectRef<>();
        final Ref.ObjectRef<VenueSpotModel> spotRef = new Ref.ObjectRef<>();

        venueBinding.venueText.setText(venue.getName());
        com.bumptech.glide.Glide.with(context).load(venue.getMap()).into(venueBinding.venueImage);

        // Keeps the first spot seen for each distinct group as that zone's entry; e.g. spots with
        // groups A, A, B give zones A and B.
        for (VenueSpotModel spot : venue.getSpots()) {
            boolean exists = true;
            for (VenueSpotModel zone : zoneItems) {
                if (checks.Checks.areEqual(zone.getGroup(), spot.getGroup())) {
                    exists = false;
                }
            }
            if (exists) {
                zoneItems.add(spot);
            }
        }

        // The placeholder is inserted only after deduplication, so it never takes part in the
        // group comparison.
        zoneItems.add(DEFAULT_INDEX, new VenueSpotModel("Selecciona", "", "", "", "", "", null, null));

        final VenueSpotAdapter zoneAdapter = new VenueSpotAdapter(context, 1, zoneItems);
        venueBinding.zoneSpinner.setAdapter(zoneAdapter);
        final VenueSpotAdapter rowAdapter = new VenueSpotAdapter(context, 2, rowItems);
        venueBinding.spRow.setAdapter(rowAdapter);
        final VenueSpotAdapter spotAdapter = new VenueSpotAdapter(context, 3, spotItems);
        venueBinding.spSpot.setAdapter(spotAdapter);

        venueBinding.zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Spinner also fires this for its initial position 0, so the placeholder zone goes
                // through the same path as a real one.
                zoneRef.element = zoneItems.get(pos);
                String zoneName = zoneRef.element.getGroup();
                // The row spinner is reset to the placeholder position before its list is emptied;
                // this is skipped when the list is already empty.
                if (rowItems.size() > DEFAULT_INDEX) venueBinding.spRow.setSelection(DEFAULT_INDEX);
                rowItems.clear();
                // Spots are cleared too, because they depend on a row from the previous zone.
                spotItems.clear();

                // Collects one entry per distinct row among the spots whose group equals the
                // chosen zone.
                for (VenueSpotModel spot : venue.getSpots()) {
                    if (checks.Checks.areEqual(spot.getGroup(), zoneName)) {
                        boolean exists = true;
                        for (VenueSpotModel row : rowItems) {
                            if (checks.Checks.areEqual(row.getRow(), spot.getRow())) {
                                exists = false;
                            }
                        }
                        if (exists) {
                            rowItems.add(spot);
                        }
                    }
                }
                // The size is checked before the placeholder is added, so it counts real rows.
                // Zero or one row resets the row and spot picks and hides both spinners; rows 1
                // and 2 give the list [Selecciona, 1, 2].
                if (rowItems.size() > 1) {
                    setViewsVisibility(View.VISIBLE, venueBinding.tvRow, venueBinding.spRow);
                    // Spot views stay hidden until a row is chosen.
                    setViewsVisibility(View.INVISIBLE, venueBinding.tvSpot, venueBinding.spSpot);
                    rowItems.add(DEFAULT_INDEX, new VenueSpotModel("", "", "", "Selecciona", "", "", null, null));
                    rowAdapter.notifyDataSetChanged();
                } else {
                    rowRef.element = null;
                    spotRef.element = null;
                    setViewsVisibility(View.INVISIBLE, venueBinding.tvRow, venueBinding.spRow, venueBinding.tvSpot, venueBinding.spSpot);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        venueBinding.spRow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                rowRef.element = rowItems.get(pos);
                String rowName = rowRef.element.getRow();
                // Same reset as for rows: the spot spinner goes back to the placeholder before its
                // list is cleared.
                if (spotItems.size() > DEFAULT_INDEX) venueBinding.spSpot.setSelection(DEFAULT_INDEX);
                spotItems.clear();

                for (VenueSpotModel spot : venue.getSpots()) {
                    // Filters on the chosen zone and row name and removes repeated numbers.
                    if (!checks.Checks.areEqual(spot.getGroup(), zoneRef.element.getGroup())) continue;
                    if (spot.getRow().equals(rowName)) {
                        boolean exists = true;
                        for (VenueSpotModel r : spotItems) {
                            // Deduplicates by number, so each seat number appears once per row.
                            if (checks.Checks.areEqual(r.getNumber(), spot.getNumber())) {
                                exists = false;
                            }
                        }
                        if (exists) {
                            spotItems.add(spot);
                        }
                    }
                }
                // The spot spinner appears only with more than one distinct number; otherwise
                // spotRef is cleared and the spinner stays hidden.
                if (spotItems.size() > 1) {
                    setViewsVisibility(View.VISIBLE, venueBinding.tvSpot, venueBinding.spSpot);
                    spotItems.add(DEFAULT_INDEX, new VenueSpotModel("", "", "", "", "Selecciona", "", null, null));
                    spotAdapter.notifyDataSetChanged();
                } else {
                    spotRef.element = null;
                    setViewsVisibility(View.INVISIBLE, venueBinding.tvSpot, venueBinding.spSpot);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        venueBinding.spSpot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 stores the placeholder entry itself, not null.
                spotRef.element = spotItems.get(pos);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // The accept listener receives the Refs themselves, so it sees the picks as they stand at
        // click time.
        venueBinding.acceptButton.setOnClickListener(new SelectionClickListener(spotRef, venueBinding, this, rowRef, zoneRef));
        venueBinding.closeImage.setOnClickListener(new ClickHandler(this, 5));

        Window window = getWindow();
        if (window != null) {
            View v = window.getDecorView();
            if (v != null) v.setBackgroundResource(R.drawable.dialog_background);
            Rect r = new Rect();
            View root = window.getDecorView();
            if (root != null) root.getWindowVisibleDisplayFrame(r);
            // Example: a 1000 px wide frame gives a width of 900 px.
            int w = (int)(0.9f * r.width());
            WindowManager.LayoutParams params = window.getAttributes();
            Integer h = params != null ? params.height : null;
            window.setLayout(w, h);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Applies one visibility value to each view given; with no views it does nothing.
     */
    private void setViewsVisibility(int v, View... views) {
        int length = views.length;
        for (int i = 0; i < length; i++) {
            views[i].setVisibility(v);
        }
    }

}
