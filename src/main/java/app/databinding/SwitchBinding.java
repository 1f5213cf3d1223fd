/*
 * Base binding that keeps a confirm button and a Switch as final fields set once by its
 * constructor, and registers no observed fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final Switch rememberSwitch;

    public SwitchBinding(Object _bindingComponent, View _root, AppCompatButton confirmButton, Switch rememberSwitch) {
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.rememberSwitch = rememberSwitch;
    }
}
