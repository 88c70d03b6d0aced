/*
 * Binds the identity_moniter_email_item layout: a CardView, an ImageView and three TextViews, plus
 * one bindable Asset variable named itemModel. The subclass constructor passes each view in and
 * assigns it once. The setter is abstract, and getItemModel returns what it last stored, or null.
 * The inflate overloads create a new tree, detached or under a parent, and bind wraps a tree
 * already inflated from this layout. The shorter overloads forward with the default binding
 * component.
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.R;
import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.dws.einstein.data.Asset;

public abstract class IdentityMoniterEmailItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView imgRemoveEmailIcon;

  @NonNull
  public final TextView itemMonitoringOff;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * Written only through setItemModel in a subclass and read back by getItemModel.
   */
  @Bindable
  protected Asset mItemModel;

  protected IdentityMoniterEmailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardview, ImageView imgRemoveEmailIcon,
      TextView itemMonitoringOff, TextView itemSubTitle, TextView itemTitle) {
    // The concrete subclass decides the local field count, meaning how many fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardview = cardview;
    this.imgRemoveEmailIcon = imgRemoveEmailIcon;
    this.itemMonitoringOff = itemMonitoringOff;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
  }

  /**
   * Abstract so the subclass decides whether storing a new Asset schedules a rebind.
   */
  public abstract void setItemModel(@Nullable Asset itemModel);

  @Nullable
  public Asset getItemModel() {
    // Returns the stored Asset as is, or null until the setter has run.
    return mItemModel;
  }

  @NonNull
  public static IdentityMoniterEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityMoniterEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached card, suited to adding later.
    return ViewDataBinding.<IdentityMoniterEmailItemBinding>inflateInternal(inflater, R.layout.identity_moniter_email_item, null, false, component);
  }

  @NonNull
  public static IdentityMoniterEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityMoniterEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the card is added to root during inflation.
    return ViewDataBinding.<IdentityMoniterEmailItemBinding>inflateInternal(inflater, R.layout.identity_moniter_email_item, root, attachToRoot, component);
  }

  public static IdentityMoniterEmailItemBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityMoniterEmailItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses this layout's id, so the view should be the root of a tree inflated from
    // identity_moniter_email_item.
    return (IdentityMoniterEmailItemBinding)bind(component, view, R.layout.identity_moniter_email_item);
  }
}
