/*
 * Binds a tab name layout that carries a badge, giving typed access to the text label, the badge
 * indicator, the FrameLayout holding the badge and the RelativeLayout root. The inflate methods
 * build the layout and hand its root to bind, which looks up the three children by id and throws,
 * naming the first one missing. A binding it returns has all five references set.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.badgeindicator.FTBadgeIndicatorView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.vds.ui.label.LabelView;

public final class FtTabnameWithBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FTBadgeIndicatorView badge;

  @NonNull
  public final FrameLayout badgeContainer;

  /**
   * The root itself, cast to RelativeLayout in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout tabNameContainer;

  @NonNull
  public final LabelView text1;

  private FtTabnameWithBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull FTBadgeIndicatorView badge, @NonNull FrameLayout badgeContainer,
      @NonNull RelativeLayout tabNameContainer, @NonNull LabelView text1) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeContainer = badgeContainer;
    this.tabNameContainer = tabNameContainer;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtTabnameWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTabnameWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true needs a non-null parent
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.ft_tabname_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtTabnameWithBadgeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order badge, badgeContainer, text1, and a break keeps id at the one that
    // failed so the message names it.
    missingId: {
      id = R.id.badge;
      FTBadgeIndicatorView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      // Sits between lookups but touches no id; a root of the wrong type throws ClassCastException
      // here, which skips the missing-view path.
      RelativeLayout tabNameContainer = (RelativeLayout) rootView;

      id = R.id.text1;
      // Typed as LabelView, a different class from the label atoms used by the other bindings.
      LabelView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new FtTabnameWithBadgeBinding((RelativeLayout) rootView, badge, badgeContainer,
          tabNameContainer, text1);
    }
    // For example, with badge and badgeContainer present but text1 absent, id is R.id.text1 at the
    // break and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
