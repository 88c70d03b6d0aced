/*
 * Binds the badge_indicator layout, whose FrameLayout root must contain a LabelAtomView with id
 * badgeCount. inflate builds the view tree and bind wraps it, throwing a NullPointerException that
 * names the id when the label is absent.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class BadgeIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabelAtomView badgeCount;

  private BadgeIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull LabelAtomView badgeCount) {
    this.rootView = rootView;
    this.badgeCount = badgeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching happens separately, so bind
    // receives the FrameLayout root and not parent.
    View root = inflater.inflate(R.layout.badge_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeIndicatorBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block, so the check throws directly.
    int id = R.id.badgeCount;
    LabelAtomView badgeCount = ViewBindings.findChildViewById(rootView, id);
    if (badgeCount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a FrameLayout; any other root throws ClassCastException.
    return new BadgeIndicatorBinding((FrameLayout) rootView, badgeCount);
  }
}
