/*
 * Binds the circular_progress_bar layout, whose root is a CircularProgressIndicator. loadingbar
 * and the root are the same object, so bind only checks for null and casts. Instances come from
 * inflate, which ends in bind, or from bind on an existing view.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelvatix.mvm.ftatomic.R;

public final class CircularProgressBarBinding implements ViewBinding {
  @NonNull
  private final CircularProgressIndicator rootView;

  @NonNull
  public final CircularProgressIndicator loadingbar;

  private CircularProgressBarBinding(@NonNull CircularProgressIndicator rootView,
      @NonNull CircularProgressIndicator loadingbar) {
    this.rootView = rootView;
    this.loadingbar = loadingbar;
  }

  @Override
  @NonNull
  public CircularProgressIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below so that the indicator itself, not the parent, reaches
    // bind. This needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.circular_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressBarBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type. Both fields then hold this
    // same reference.
    CircularProgressIndicator loadingbar = (CircularProgressIndicator) rootView;

    return new CircularProgressBarBinding((CircularProgressIndicator) rootView, loadingbar);
  }
}
