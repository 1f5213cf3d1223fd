/*
 * Base binding for a prompt layout that keeps a confirm button, a RelativeLayout container, a
 * message and a title as final fields set once by the constructor, and passes 0 observed fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PromptBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final RelativeLayout goLayout;
    public final TextView messageText;
    public final TextView titleText;

    public PromptBinding(Object _bindingComponent, View _root, AppCompatButton confirmButton, RelativeLayout goLayout, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.goLayout = goLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
