/*
 * Holds typed references to the views of the id_notifications_toggle_item layout: a title and a
 * subtitle inside a content container, plus a toggle area that holds a LottieAnimationView and an
 * ImageView. The subclass constructor passes in each view already resolved and assigns it once.
 * The inflate overloads build a fresh tree from the layout, detached or under a parent. bind wraps
 * a tree already inflated from it, and the shorter overloads forward with the default binding
 * component.
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.identity.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public abstract class IdNotificationsToggleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * The root of the layout (slot 0 in the subclass), so this is the view to attach to a parent or
   * return as an item view.
   */
  @NonNull
  public final RelativeLayout settingItemContainer;

  /**
   * A LottieAnimationView rather than a compound button, so it keeps no checked state of its own.
   */
  @NonNull
  public final LottieAnimationView toggleSwitch;

  @NonNull
  public final ImageView toggleSwitchDisableImage;

  @NonNull
  public final RelativeLayout toggleView;

  protected IdNotificationsToggleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentView, TextView itemSubTitle, TextView itemTitle,
      RelativeLayout settingItemContainer, LottieAnimationView toggleSwitch,
      ImageView toggleSwitchDisableImage, RelativeLayout toggleView) {
    // The subclass passes 0 local fields, since nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.settingItemContainer = settingItemContainer;
    this.toggleSwitch = toggleSwitch;
    this.toggleSwitchDisableImage = toggleSwitchDisableImage;
    this.toggleView = toggleView;
  }

  @NonNull
  public static IdNotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdNotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree with no parent-resolved layout
    // params.
    return ViewDataBinding.<IdNotificationsToggleItemBinding>inflateInternal(inflater, R.layout.id_notifications_toggle_item, null, false, component);
  }

  @NonNull
  public static IdNotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdNotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root while the binding still describes the
    // layout's root.
    return ViewDataBinding.<IdNotificationsToggleItemBinding>inflateInternal(inflater, R.layout.id_notifications_toggle_item, root, attachToRoot, component);
  }

  public static IdNotificationsToggleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdNotificationsToggleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout's id, so the view should be the root of a tree inflated from
    // id_notifications_toggle_item.
    return (IdNotificationsToggleItemBinding)bind(component, view, R.layout.id_notifications_toggle_item);
  }
}
