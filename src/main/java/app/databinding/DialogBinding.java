/*
 * inflate builds dialog_masks without a parent and passes the root to bind, which casts it to
 * LinearLayout; the private constructor then fills every field once. Callers may also call bind on
 * a view they inflated themselves, provided its root is a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wowinnovations.concertslights.R;

/**
 * Views of dialog_masks, the masks sheet. The handlers name some views differently from
 * MasksFragment, so those views are also held under their other names (the same view).
 */
public final class DialogBinding {
    public final LinearLayout root;
    public final ImageView ivAntifaz;
    public final ImageView ivLock;
    public final Button btnUnlock;
    public final Button btnDelete;
    public final Button removeButton;
    public final LinearLayout lyUnlock;
    public final ProgressBar spinner;
    public final LinearLayout content;
    public final ImageView ivAntifazUnlock;
    public final Button btnLater;
    public final Button btnWant;
    public final RecyclerView rvMymasks;
    public final TextView tvOthers;
    public final RecyclerView rvMasks;

    // The same views under the handlers' names.
    public final TextView availableLabel;
    public final RecyclerView availableList;
    public final LinearLayout hintView;

    private DialogBinding(LinearLayout root) {
        this.root = root;
        ivAntifaz = root.findViewById(R.id.iv_antifaz);
        ivLock = root.findViewById(R.id.iv_lock);
        btnUnlock = root.findViewById(R.id.btn_unlock);
        btnDelete = root.findViewById(R.id.btn_delete);
        // removeButton is found under btn_return, so it is a different view from btnDelete.
        removeButton = root.findViewById(R.id.btn_return);
        lyUnlock = root.findViewById(R.id.ly_unlock);
        spinner = root.findViewById(R.id.spinner);
        content = root.findViewById(R.id.content);
        ivAntifazUnlock = root.findViewById(R.id.iv_antifaz_unlock);
        btnLater = root.findViewById(R.id.btn_later);
        btnWant = root.findViewById(R.id.btn_want);
        rvMymasks = root.findViewById(R.id.rv_mymasks);
        tvOthers = root.findViewById(R.id.tv_others);
        rvMasks = root.findViewById(R.id.rv_masks);

        // These lines read fields set above, so they must stay after the lookups. Each alias holds
        // the same reference, so a change made through availableLabel, availableList or hintView
        // shows on tvOthers, rvMasks or lyUnlock.
        availableLabel = tvOthers;
        availableList = rvMasks;
        hintView = lyUnlock;
    }

    public static DialogBinding bind(View view) {
        // A root of any other type throws ClassCastException here.
        return new DialogBinding((LinearLayout) view);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root has no layout params from the XML until the caller adds it
        // to a container.
        return bind(inflater.inflate(R.layout.dialog_masks, null, false));
    }
}
