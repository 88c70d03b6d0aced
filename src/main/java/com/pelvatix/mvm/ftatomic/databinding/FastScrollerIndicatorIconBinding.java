/*
 * Holds a layout whose root is itself an ImageView, with no child views to look up. inflate builds
 * the view under an optional parent and passes it to bind, which only checks for null and casts.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.mvm.ftatomic.R;

public final class FastScrollerIndicatorIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FastScrollerIndicatorIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollerIndicatorIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastScrollerIndicatorIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters only; the view joins it just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fast_scroller_indicator_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastScrollerIndicatorIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new FastScrollerIndicatorIconBinding((ImageView) rootView);
  }
}
