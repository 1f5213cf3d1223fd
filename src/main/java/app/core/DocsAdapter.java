/*
 * Lets block listeners reach the screen without knowing the concrete adapter: the listener is
 * fixed at construction, and the subclass supplies the context.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The document adapter as its block listeners see it: the screen's action listener and the
 * context of the list (DocAdapter is the only subclass).
 */
public abstract class DocsAdapter extends RecyclerView.Adapter<DocAdapter.DocViewHolder> {
    /**
     * Public and final, so listeners read it directly; the constructor stores whatever it is given
     * without a null check.
     */
    public final DocActionListener listener;

    protected DocsAdapter(DocActionListener listener) {
        this.listener = listener;
    }

    public abstract Context getContext();
}
