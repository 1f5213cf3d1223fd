/*
 * Builds a CloseListBinding from an inflated view tree: the public constructor has mapBindings
 * find each view by id in one pass, and the private one casts the results into the base fields. A
 * single dirty flag, read and written under the binding's own lock, tracks whether bindings are
 * pending. Construction and invalidateAll raise it, and executeBindings clears it without touching
 * any view, since there are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wowinnovations.concertslights.R;

public final class CloseListBindingImpl extends CloseListBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so iv_close
        // lands at 1, rv_nets at 2, and mapBindings is asked for 3 slots.
        viewIds.put(R.id.iv_close, 1);
        viewIds.put(R.id.rv_nets, 2);
    }

    public CloseListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Views are looked up once and handed on to the base binding.
    private CloseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[2]);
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
