/*
 * Builds a SwitchBinding from an inflated tree: mapBindings finds six views by id in one pass, and
 * the private constructor passes the button and the switch to the base. The binding has no
 * variables, so executeBindings only resets the dirty flag. That flag is guarded by the binding's
 * lock, set at construction and by invalidateAll, and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wowinnovations.concertslights.R;

public final class SwitchBindingImpl extends SwitchBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings fills; the root takes slot 0, so
        // six ids need the 7 slots requested below.
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.iv_sync, 2);
        viewIds.put(R.id.tv_message, 3);
        viewIds.put(R.id.tv_message2, 4);
        viewIds.put(R.id.sw_remember, 5);
        viewIds.put(R.id.btn_confirm, 6);
    }

    public SwitchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // Views are looked up once and handed on to the base binding.
    private SwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is btn_confirm and slot 5 is sw_remember; if either id is absent from the
        // inflated tree, its slot stays null and so does the matching field.
        super(bindingComponent, root, (AppCompatButton) bindings[6], (Switch) bindings[5]);
        ImageView syncImage = (ImageView) bindings[2];
        TextView messageText = (TextView) bindings[3];
        TextView message2Text = (TextView) bindings[4];
        TextView titleText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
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
