/*
 * Holds the five views of the notifications_item_toogle_view layout: a container, an item icon, a
 * title, a subtitle and a right arrow image. No variable is bound, so code that uses the binding
 * writes to these public final fields directly. inflate builds a new view tree with its binding,
 * and bind attaches a binding to a tree that already exists. The overloads without a component
 * fall back to DataBindingUtil's default one and delegate to the deprecated overloads carrying the
 * layout id.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;

public abstract class NotificationsItemToogleViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCardRightArrow;

  @NonNull
  public final ImageView imgItemIcon;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout settingItemContainer;

  /**
   * Takes views the subclass has already resolved; the local field count tells the base how many
   * observable fields to listen to.
   */
  protected NotificationsItemToogleViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCardRightArrow, ImageView imgItemIcon,
      TextView itemSubTitle, TextView itemTitle, LinearLayout settingItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCardRightArrow = imgCardRightArrow;
    this.imgItemIcon = imgItemIcon;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.settingItemContainer = settingItemContainer;
  }

  @NonNull
  public static NotificationsItemToogleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends only layout params here, since attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationsItemToogleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so layout params on the layout's root element are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NotificationsItemToogleViewBinding bind(@NonNull View view) {
    // Builds a binding for a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationsItemToogleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns its binding.
    return ViewDataBinding.<NotificationsItemToogleViewBinding>inflateInternal(inflater, R.layout.notifications_item_toogle_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotificationsItemToogleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationsItemToogleViewBinding>inflateInternal(inflater, R.layout.notifications_item_toogle_view, null, false, component);
  }

  @Deprecated
  public static NotificationsItemToogleViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind yields a ViewDataBinding for this layout id, which is cast to this type.
    return (NotificationsItemToogleViewBinding)bind(component, view, R.layout.notifications_item_toogle_view);
  }
}
