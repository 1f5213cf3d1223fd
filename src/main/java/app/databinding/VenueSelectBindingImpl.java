/*
 * Builds a VenueSelectBinding from an inflated tree: mapBindings finds eleven views by id in one
 * pass, and the private constructor casts nine of them into the base's parameter order. A dirty
 * flag under the binding's lock marks pending bindings. Construction and invalidateAll set it to
 * 1, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wowinnovations.concertslights.R;

public final class VenueSelectBindingImpl extends VenueSelectBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots number the views in registration order after the root at 0, so btn_accept at 11
        // accounts for the 12 slots requested below.
        viewIds.put(R.id.iv_close, 1);
        viewIds.put(R.id.tv_venue, 2);
        viewIds.put(R.id.iv_venue, 3);
        viewIds.put(R.id.tv_select, 4);
        viewIds.put(R.id.tv_zone, 5);
        viewIds.put(R.id.sp_zone, 6);
        viewIds.put(R.id.tv_row, 7);
        viewIds.put(R.id.sp_row, 8);
        viewIds.put(R.id.tv_spot, 9);
        viewIds.put(R.id.sp_spot, 10);
        viewIds.put(R.id.btn_accept, 11);
    }

    public VenueSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    // Views are looked up once and handed on to the base binding.
    private VenueSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are grouped by type, not by slot: 11 btn_accept, 1 iv_close, 3 iv_venue, then
        // the spinners 8 row, 10 spot and 6 zone, and the texts 7 row, 9 spot and 2 venue. Slots
        // of the same type can be swapped without a compile error, so check each one against the
        // id table.
        super(bindingComponent, root, (AppCompatButton) bindings[11], (ImageView) bindings[1], (ImageView) bindings[3], (Spinner) bindings[8], (Spinner) bindings[10], (Spinner) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[2]);
        TextView selectText = (TextView) bindings[4];
        TextView zoneText = (TextView) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
