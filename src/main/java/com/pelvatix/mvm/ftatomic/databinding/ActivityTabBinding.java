/*
 * Binds the activity_tab layout to typed fields. inflate creates the view tree, and bind looks up
 * each required child by id, so callers reach the toolbar, container and divider directly. The
 * root LinearLayout also serves as the container field. If a required child is absent, bind throws
 * a NullPointerException that names the missing resource id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.NavigationBarMoleculeView;

public final class ActivityTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBarMoleculeView atomicToolbar;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View lineDivider;

  private ActivityTabBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBarMoleculeView atomicToolbar, @NonNull LinearLayout container,
      @NonNull View lineDivider) {
    this.rootView = rootView;
    this.atomicToolbar = atomicToolbar;
    this.container = container;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so root is the layout's own
    // root rather than parent; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view and leaves id set to that view's resource
    // id for the message below.
    missingId: {
      id = R.id.atomicToolbar;
      NavigationBarMoleculeView atomicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (atomicToolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      return new ActivityTabBinding((LinearLayout) rootView, atomicToolbar, container,
          lineDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
