/*
 * Exposes a tab content holder layout: a ConstraintLayout root with a CircularProgressIndicator
 * and a FrameLayout container. Callers either inflate the layout, which then goes through bind, or
 * call bind on a view they already have; bind throws as soon as a child is absent.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelvatix.mvm.ftatomic.R;

public final class FragmentTabContentHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator tabloadingbar;

  @NonNull
  public final FrameLayout viewContainer;

  private FragmentTabContentHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator tabloadingbar, @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.tabloadingbar = tabloadingbar;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabContentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabContentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, and parent, when given, supplies its layout
    // parameters; it is added to parent only when the flag is true.
    View root = inflater.inflate(R.layout.fragment_tab_content_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabContentHolderBinding bind(@NonNull View rootView) {
    int id;
    // The progress indicator is searched before the container, so if both are missing only
    // tabloadingbar is named in the exception.
    missingId: {
      id = R.id.tabloadingbar;
      CircularProgressIndicator tabloadingbar = ViewBindings.findChildViewById(rootView, id);
      if (tabloadingbar == null) {
        break missingId;
      }

      id = R.id.view_container;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException
      // here, after both children were found.
      return new FragmentTabContentHolderBinding((ConstraintLayout) rootView, tabloadingbar,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
