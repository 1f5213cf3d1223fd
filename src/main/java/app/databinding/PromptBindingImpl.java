/*
 * Builds a PromptBinding from an inflated tree by locating five views by id in one mapBindings
 * pass and handing four of them to the base. The dirtyFlags field, read and written under the
 * binding's lock, records pending work. Construction and invalidateAll set it, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wowinnovations.concertslights.R;

public final class PromptBindingImpl extends PromptBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.tv_message, 2);
        viewIds.put(R.id.ly_go, 3);
        viewIds.put(R.id.iv_go, 4);
        viewIds.put(R.id.btn_confirm, 5);
    }

    public PromptBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five registered ids at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // Views are looked up once and handed on to the base binding.
    private PromptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: slot 5 (btn_confirm) becomes confirmButton, 3 (ly_go) goLayout, 2
        // messageText and 1 titleText; swapping the two TextView slots would compile but bind the
        // wrong view.
        super(bindingComponent, root, (AppCompatButton) bindings[5], (RelativeLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ImageView goImage = (ImageView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets dirtyFlags to 1, replacing the field's initial -1, and requests the first rebind.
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
