/*
 * Binds a drawer header layout: a LinearLayout root containing one NavigationBarMoleculeView with
 * ID drawer_header. inflate builds the tree and passes its root to bind. bind requires that child
 * and throws a NullPointerException naming the ID if it is missing.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.NavigationBarMoleculeView;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by ID beneath the root, not the root itself, so the LinearLayout and this view
   * are different objects.
   */
  @NonNull
  public final NavigationBarMoleculeView drawerHeader;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBarMoleculeView drawerHeader) {
    this.rootView = rootView;
    this.drawerHeader = drawerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Takes layout params from parent without attaching, then adds the view to parent only on
   * request; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {

    NavigationBarMoleculeView drawerHeader = ViewBindings.findChildViewById(rootView, R.id.drawer_header);
    if (drawerHeader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.drawer_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a LinearLayout or this cast fails.
    return new DrawerHeaderBinding((LinearLayout) rootView, drawerHeader);
  }
}
