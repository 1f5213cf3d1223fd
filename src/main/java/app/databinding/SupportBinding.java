/*
 * Provides the support form's views as one object. Both inflate overloads end in bind, which finds
 * each view by id and casts it to its field's type. The public constructor also allows an instance
 * built from views made elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wowinnovations.concertslights.R;

/**
 * Views of layout activity_support (the "request your event" form); each field is set once in the
 * constructor.
 */
public final class SupportBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final Button signInButton;
    public final LinearLayout formLayout;
    public final Button signOutButton;
    public final EditText eventNameInput;
    public final EditText etMoment;
    public final Button addButton;
    public final RecyclerView optionsList;
    public final Button sendButton;

    public SupportBinding(LinearLayout root, ImageView backButton, Button signInButton, LinearLayout formLayout,
                          Button signOutButton, EditText eventNameInput, EditText etMoment, Button addButton,
                          RecyclerView optionsList, Button sendButton) {
        this.root = root;
        this.backButton = backButton;
        this.signInButton = signInButton;
        this.formLayout = formLayout;
        this.signOutButton = signOutButton;
        this.eventNameInput = eventNameInput;
        this.etMoment = etMoment;
        this.addButton = addButton;
        this.optionsList = optionsList;
        this.sendButton = sendButton;
    }

    public static SupportBinding inflate(LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root's layout params from the XML are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static SupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view. A non-null parent still supplies layout params for
        // the root, and the view is attached only through addView below.
        View root = inflater.inflate(R.layout.activity_support, parent, false);
        // attachToParent true needs a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SupportBinding bind(View root) {
        // Each cast throws ClassCastException if the view under that id has another type; an id
        // missing from the layout gives null, which casts without error. The field names differ
        // from the ids: for example, arrow_back becomes backButton and et_event becomes
        // eventNameInput.
        return new SupportBinding((LinearLayout) root,
                (ImageView) root.findViewById(R.id.arrow_back),
                (Button) root.findViewById(R.id.btn_signin),
                (LinearLayout) root.findViewById(R.id.ly_form),
                (Button) root.findViewById(R.id.btn_signout),
                (EditText) root.findViewById(R.id.et_event),
                (EditText) root.findViewById(R.id.et_moment),
                (Button) root.findViewById(R.id.btn_add),
                (RecyclerView) root.findViewById(R.id.rv_options),
                (Button) root.findViewById(R.id.btn_send));
    }
}
