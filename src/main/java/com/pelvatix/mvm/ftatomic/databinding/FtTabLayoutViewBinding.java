/*
 * Binds the tab layout view, giving typed access to its TabLayout, a divider view and the
 * FrameLayout root that contains them. The inflate methods build the layout and pass its root to
 * bind, which finds the divider and then the TabLayout and throws, naming the first one it cannot
 * find.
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

import com.google.android.material.tabs.TabLayout;
import com.pelvatix.mvm.ftatomic.R;

public final class FtTabLayoutViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying the divider id passes the lookup in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The root cast to FrameLayout in bind, so the same object as rootView.
   */
  @NonNull
  public final FrameLayout tabRootContainer;

  private FtTabLayoutViewBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout tabRootContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.tabRootContainer = tabRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, if any, while attaching is left to the addView call
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ft_tab_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtTabLayoutViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed; divider is checked before tabLayout, so
    // when both are absent the message names the divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Uses no id, so a root that is not a FrameLayout fails with ClassCastException rather than
      // the missing-view message.
      FrameLayout tabRootContainer = (FrameLayout) rootView;

      return new FtTabLayoutViewBinding((FrameLayout) rootView, divider, tabLayout,
          tabRootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
