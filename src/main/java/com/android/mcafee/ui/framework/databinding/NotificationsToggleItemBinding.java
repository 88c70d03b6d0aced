/*
 * Holds the three views of the notifications_toggle_item layout: a container, a title and a Lottie
 * animation view used as the toggle. There is no data variable, so callers set the title and drive
 * the animation through the public final fields. inflate creates the layout with its binding, and
 * bind wraps an inflated view; the short overloads supply DataBindingUtil's default component to
 * the deprecated ones, which name the layout id.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public abstract class NotificationsToggleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RelativeLayout settingItemContainer;

  /**
   * The switch is a LottieAnimationView, so its on and off look comes from animation playback set
   * by the caller.
   */
  @NonNull
  public final LottieAnimationView toggleSwitch;

  /**
   * Stores the views the subclass resolved; the local field count tells the base how many
   * observable fields it watches.
   */
  protected NotificationsToggleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTitle, RelativeLayout settingItemContainer,
      LottieAnimationView toggleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.settingItemContainer = settingItemContainer;
    this.toggleSwitch = toggleSwitch;
  }

  @NonNull
  public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Because attachToRoot is false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NotificationsToggleItemBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding.
    return ViewDataBinding.<NotificationsToggleItemBinding>inflateInternal(inflater, R.layout.notifications_toggle_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationsToggleItemBinding>inflateInternal(inflater, R.layout.notifications_toggle_item, null, false, component);
  }

  @Deprecated
  public static NotificationsToggleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the binding the base finds for this layout id.
    return (NotificationsToggleItemBinding)bind(component, view, R.layout.notifications_toggle_item);
  }
}
