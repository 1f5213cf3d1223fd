/*
 * Base binding for a layout with a close image and a list; it keeps those two views in final
 * fields set once by the constructor and passes 0 observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CloseListBinding extends ViewDataBinding {
    public final ImageView closeImage;
    public final RecyclerView netsList;

    public CloseListBinding(Object _bindingComponent, View _root, ImageView closeImage, RecyclerView netsList) {
        super(_bindingComponent, _root, 0);
        this.closeImage = closeImage;
        this.netsList = netsList;
    }
}
