/*
 * Wraps the root of one notification setting row so the code that fills the row can reach its
 * views without further lookups. bind() finds both views under the given root and returns them
 * together with that root.
 */
package com.android.mcafee.usermanagement.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.usermanagement.R;

/**
 * View binding of layout myaccount_notifications_toggle_item (what the view binding generator
 * produces): the row title and its toggle.
 */
public final class MyaccountNotificationsToggleItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LottieAnimationView toggleSwitch;

  private MyaccountNotificationsToggleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTitle, @NonNull LottieAnimationView toggleSwitch) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.toggleSwitch = toggleSwitch;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyaccountNotificationsToggleItemBinding bind(@NonNull View rootView) {
    // Both lookups run before the single check. When both views are missing, the message names
    // itemTitle, because it is tested first.
    TextView itemTitle = rootView.findViewById(R.id.itemTitle);
    LottieAnimationView toggleSwitch = rootView.findViewById(R.id.toggleSwitch);
    if (itemTitle == null || toggleSwitch == null) {
      String missingId = rootView.getResources().getResourceName(
          itemTitle == null ? R.id.itemTitle : R.id.toggleSwitch);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a RelativeLayout; any other root type throws
    // ClassCastException here.
    return new MyaccountNotificationsToggleItemBinding((RelativeLayout) rootView, itemTitle,
        toggleSwitch);
  }
}
