/*
 * Holds the five views of the my_notifications_item_view layout: a container, an item icon, a
 * title, a subtitle and a right arrow image. No data variable is declared, so callers fill these
 * views themselves through the public final fields. inflate creates the layout and its binding
 * together, and bind wraps a view that was already inflated. The short overloads supply
 * DataBindingUtil's default component to the deprecated overloads, which pass the layout id to the
 * base class.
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

public abstract class MyNotificationsItemViewBinding extends ViewDataBinding {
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
   * Receives views already looked up by the subclass; the local field count tells the base how
   * many observable fields it watches.
   */
  protected MyNotificationsItemViewBinding(Object _bindingComponent, View _root,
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
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MyNotificationsItemViewBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it.
    return ViewDataBinding.<MyNotificationsItemViewBinding>inflateInternal(inflater, R.layout.my_notifications_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyNotificationsItemViewBinding>inflateInternal(inflater, R.layout.my_notifications_item_view, null, false, component);
  }

  @Deprecated
  public static MyNotificationsItemViewBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Narrows the base binding found for this layout id to this type.
    return (MyNotificationsItemViewBinding)bind(component, view, R.layout.my_notifications_item_view);
  }
}
