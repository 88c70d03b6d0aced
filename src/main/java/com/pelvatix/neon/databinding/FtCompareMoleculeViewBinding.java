/*
 * Wraps a layout whose root LinearLayout is also exposed as containerLayout. bind performs no
 * child lookups: it only rejects a null root and casts it.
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

public final class FtCompareMoleculeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot() returns; callers add or read child views through it.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private FtCompareMoleculeViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCompareMoleculeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCompareMoleculeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; addView attaches it afterwards if
    // requested.
    View root = inflater.inflate(R.layout.ft_compare_molecule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCompareMoleculeViewBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure reported here, and the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout containerLayout = (LinearLayout) rootView;

    return new FtCompareMoleculeViewBinding((LinearLayout) rootView, containerLayout);
  }
}
