/*
 * Creates the color picker binding from an inflated tree: mapBindings locates the title, map
 * image, color list and negative button by id in a single pass. The dirtyFlags field records
 * pending work under a lock on the binding itself. invalidateAll sets it and requests a rebind,
 * executeBindings resets it to zero, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wowinnovations.concertslights.R;

public final class ColorPickerBindingImpl extends ColorPickerBaseBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending bindings until executeBindings zeroes it.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.iv_map, 2);
        viewIds.put(R.id.rv_colors, 3);
        viewIds.put(R.id.btn_negative, 4);
    }

    public ColorPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 5 is the root at slot 0 plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // Views are looked up once; this layout exposes none of them as fields.
    private ColorPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        AppCompatButton negativeButton = (AppCompatButton) bindings[4];
        ImageView mapImage = (ImageView) bindings[2];
        RecyclerView colorList = (RecyclerView) bindings[3];
        TextView titleText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links this binding to the root view, after the root's own tag has been
        // cleared on the line above.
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
            // Any nonzero value means work is pending; reading under the same lock as
            // invalidateAll and executeBindings keeps the check consistent with their writes.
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
