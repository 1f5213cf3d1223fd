/*
 * Base binding that exposes no views and observes no fields; its constructor only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {
    public ColorPickerBaseBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
