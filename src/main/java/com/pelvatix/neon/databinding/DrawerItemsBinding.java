/*
 * Binds a layout whose root LinearLayout is its only exposed view; no children are looked up, so
 * any content is reached through getRoot().
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.neon.R;

public final class DrawerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DrawerItemsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is searched by ID here; the only checks are the explicit null test and the cast to
   * LinearLayout.
   */
  @NonNull
  public static DrawerItemsBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this test is what keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DrawerItemsBinding((LinearLayout) rootView);
  }
}
