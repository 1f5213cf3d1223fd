/*
 * Builds a ConfirmDialogBinding from an inflated tree: the public constructor has mapBindings
 * collect the six views by id, and the private one hands them to the base in its parameter order.
 * A dirty flag guarded by the binding's own lock marks pending work. Construction and
 * invalidateAll set it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wowinnovations.concertslights.R;

public final class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Slots follow registration order, with slot 0 taken by the root, which is why mapBindings
        // is asked for 7 entries.
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.tv_message, 2);
        viewIds.put(R.id.tv_message2, 3);
        viewIds.put(R.id.btn_positive, 4);
        viewIds.put(R.id.btn_negative, 5);
        viewIds.put(R.id.btn_confirm, 6);
    }

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    // Views are looked up once and handed on to the base binding.
    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes buttons first and texts last, so slots are passed out of order: 6 is
        // btn_confirm as confirmButton, 5 btn_negative, 4 btn_positive, then 2, 3 and 1 for the
        // message, second message and title.
        super(bindingComponent, root, (AppCompatButton) bindings[6], (AppCompatButton) bindings[5], (AppCompatButton) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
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
