/*
 * Maps layout resource ids to binding classes for six dialog layouts so the data binding library
 * can build a binding for an inflated view. A resource id is first turned into a small internal
 * number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then match the expected layout tag
 * before the matching binding is created. InnerLayoutIdLookup runs the reverse path, from tag
 * string back to resource id, and InnerBrLookup turns binding variable ids into names.
 */
package com.velrorel.showbyshow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ColorPickerBindingImpl;
import app.databinding.PromptBindingImpl;
import app.databinding.CloseListBindingImpl;
import app.databinding.SwitchBindingImpl;
import app.databinding.VenueSelectBindingImpl;

import com.wowinnovations.concertslights.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_CUSTOMDIALOG = 1;

  private static final int LAYOUT_DRAWDIALOG = 2;

  private static final int LAYOUT_EVENTDIALOG = 3;

  private static final int LAYOUT_NETSDIALOG = 4;

  private static final int LAYOUT_SECUENCEDIALOG = 5;

  private static final int LAYOUT_VENUEDIALOG = 6;

  /**
   * Filled once in the static block below: keys are R.layout ids and values are the LAYOUT_
   * constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog, LAYOUT_CUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draw_dialog, LAYOUT_DRAWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_dialog, LAYOUT_EVENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nets_dialog, LAYOUT_NETSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secuence_dialog, LAYOUT_SECUENCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.venue_dialog, LAYOUT_VENUEDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.nets_dialog gives 4, the view tag must equal
    // "layout/nets_dialog_0", and a CloseListBindingImpl is returned. Any layout id not in the
    // table gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMDIALOG: {
          if ("layout/custom_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          // A known layout with a tag for some other layout is rejected, and the message shows the
          // tag actually received.
          throw new IllegalArgumentException("The tag for custom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWDIALOG: {
          if ("layout/draw_dialog_0".equals(tag)) {
            return new ColorPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for draw_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTDIALOG: {
          if ("layout/event_dialog_0".equals(tag)) {
            return new PromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NETSDIALOG: {
          if ("layout/nets_dialog_0".equals(tag)) {
            return new CloseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nets_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SECUENCEDIALOG: {
          if ("layout/secuence_dialog_0".equals(tag)) {
            return new SwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for secuence_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VENUEDIALOG: {
          if ("layout/venue_dialog_0".equals(tag)) {
            return new VenueSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for venue_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0, the same value used above
    // for "no layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps the Integer from being unboxed when the tag is unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, so any id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one dependency, the mapper from the library's base adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings compared in getDataBinder, or lookup by tag and creation by
     * layout id would disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/custom_dialog_0", R.layout.custom_dialog);
      sKeys.put("layout/draw_dialog_0", R.layout.draw_dialog);
      sKeys.put("layout/event_dialog_0", R.layout.event_dialog);
      sKeys.put("layout/nets_dialog_0", R.layout.nets_dialog);
      sKeys.put("layout/secuence_dialog_0", R.layout.secuence_dialog);
      sKeys.put("layout/venue_dialog_0", R.layout.venue_dialog);
    }
  }
}
