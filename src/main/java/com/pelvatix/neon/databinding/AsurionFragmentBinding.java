/*
 * Wraps an inflated layout whose only exposed view is its LinearLayout root. inflate builds the
 * tree, and bind checks and casts the root without searching for any child views.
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

public final class AsurionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AsurionFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsurionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsurionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets the root's layout params here. Attaching happens below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.asurion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView is checked explicitly despite the NonNull annotation and is reported as a
   * NullPointerException with the message rootView. A root that is not a LinearLayout throws a
   * ClassCastException.
   */
  @NonNull
  public static AsurionFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AsurionFragmentBinding((LinearLayout) rootView);
  }
}
