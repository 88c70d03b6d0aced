/*
 * Abstract data-binding class for the my_notifications_item_view layout. It holds five final view
 * references, which the constructor sets, and static factories that either inflate the layout or
 * bind a view that already exists. The factories that take no binding component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those overloads
 * call ViewDataBinding's bind or inflateInternal with this layout id and cast the result back to
 * this type. The Impl subclass finds the views and passes them to the constructor.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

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
   * The subclass passes 0 for _localFieldCount, so the superclass observes no fields for this
   * layout.
   */
  protected MyNotificationsItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCardRightArrow, ImageView imgItemIcon, TextView itemSubTitle,
      TextView itemTitle, LinearLayout settingItemContainer) {
    // The superclass must be initialized before the view fields are assigned, because Java
    // requires super() to run first.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCardRightArrow = imgCardRightArrow;
    this.imgItemIcon = imgItemIcon;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.settingItemContainer = settingItemContainer;
  }

  /**
   * Uses DataBindingUtil's default component, so a caller that has no custom component can use
   * this overload.
   */
  public static MyNotificationsItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyNotificationsItemViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind returns a plain ViewDataBinding tied to this layout id, so the cast narrows it to this
    // class for the caller.
    return (MyNotificationsItemViewBinding)bind(bindingComponent, view, R.layout.my_notifications_item_view);
  }

  @Deprecated
  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal both inflates the layout and builds its binding, and it uses root and
    // attachToRoot the way LayoutInflater does.
    return (MyNotificationsItemViewBinding)inflateInternal(inflater, R.layout.my_notifications_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which passes a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyNotificationsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add it to a hierarchy.
    return (MyNotificationsItemViewBinding)inflateInternal(inflater, R.layout.my_notifications_item_view, null, false, bindingComponent);
  }
}
