/*
 * Three Object fields serve two uses: the fragment's root, list and label views, or three parallel
 * lists that insertSorted keeps in order. Only the constructor that was called decides which use
 * applies. Nothing records the choice, so callers must cast the fields to match.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The three lists are index-aligned: entry i is names[i] with primaryKeys[i] and secondaryKeys[i].
 */
public final class FragmentColorsBinding {
    public final Object names;
    public final Object secondaryKeys;
    public final Object primaryKeys;

    /**
     * insertSorted casts all three fields to List, so it needs an instance built by this
     * constructor.
     */
    public FragmentColorsBinding() {
        // Raw lists: names takes Strings, and the two key lists take the Doubles that insertSorted
        // autoboxes from its primitive arguments.
        this.names = new ArrayList();
        this.secondaryKeys = new ArrayList();
        this.primaryKeys = new ArrayList();
    }

    /** The views of fragment_colors: the root under names, rv_colors under secondaryKeys, tv_mines under primaryKeys. */
    public FragmentColorsBinding(RelativeLayout name, RecyclerView secondaryKey, TextView primaryKey) {
        this.names = name;
        this.secondaryKeys = secondaryKey;
        this.primaryKeys = primaryKey;
    }

    // Inserts so entries stay ordered by primary key, then by secondary key; ties go after existing entries.
    public final FragmentColorsBinding insertSorted(final String newName, final double newPrimaryKey,
            final double newSecondaryKey) {
        int indexInsert;
        // A linear scan stops at the first entry that sorts after the new one. For example,
        // primary keys [1,2,2,3] with secondaries [0,5,7,0] place (2,6) at index 2.
        for(indexInsert = 0; indexInsert < ((List)this.names).size(); ++indexInsert) {
            // Keys come back as Double and unbox to double; insertSorted only ever stores boxed
            // primitives, so no null is unboxed here.
            double oldPrimaryKey = (Double)((List)this.primaryKeys).get(indexInsert);
            double oldSecondaryKey = (Double)((List)this.secondaryKeys).get(indexInsert);

            // A NaN key compares false both ways, so a NaN primary key is always appended at the
            // end.
            if (newPrimaryKey < oldPrimaryKey || (oldPrimaryKey == newPrimaryKey && newSecondaryKey < oldSecondaryKey)) {
                break;
            }
        }

        ((List)this.names).add(indexInsert, newName);
        ((List)this.primaryKeys).add(indexInsert, newPrimaryKey);
        ((List)this.secondaryKeys).add(indexInsert, newSecondaryKey);
        // Returns this so that calls can be chained.
        return this;
    }
}
