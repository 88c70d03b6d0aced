/*
 * Declares the binding for subscription_list_item. It exposes the layout's five id'd views as
 * final fields and keeps the SubscriptionDetailsItem given to setItemModel. Every inflate overload
 * funnels into ViewDataBinding.inflateInternal with this layout id. Where the caller omits them,
 * the overloads fill in the default component and a null, unattached parent. bind wraps an already
 * inflated view through the same layout id, and the concrete subclass supplies setItemModel and
 * the binding logic.
 */
package com.zenrivio.identityinsurancerestoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.identityinsurancerestoration.R;
import com.zenrivio.identityinsurancerestoration.data.SubscriptionDetailsItem;

public abstract class SubscriptionListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout learnMore;

  @NonNull
  public final ImageView subscriptionDetailsListDropdownArrow;

  @NonNull
  public final LinearLayout subscriptionListItemContainer;

  /**
   * Written by the subclass's setItemModel and read back unchanged by getItemModel; it may be
   * null.
   */
  @Bindable
  protected SubscriptionDetailsItem mItemModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. Each view argument must be
   * the view with the matching id from this layout, because the fields are final and set only
   * here.
   */
  protected SubscriptionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDesc, TextView itemTitle, LinearLayout learnMore,
      ImageView subscriptionDetailsListDropdownArrow, LinearLayout subscriptionListItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.learnMore = learnMore;
    this.subscriptionDetailsListDropdownArrow = subscriptionDetailsListDropdownArrow;
    this.subscriptionListItemContainer = subscriptionListItemContainer;
  }

  public abstract void setItemModel(@Nullable SubscriptionDetailsItem itemModel);

  @Nullable
  public SubscriptionDetailsItem getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static SubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, so no parent
    // layout params are applied to it.
    return ViewDataBinding.<SubscriptionListItemBinding>inflateInternal(inflater, R.layout.subscription_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static SubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionListItemBinding>inflateInternal(inflater, R.layout.subscription_list_item, root, attachToRoot, component);
  }

  public static SubscriptionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this binding type for the layout id. A view whose
    // tag does not match makes the mapper throw IllegalArgumentException instead.
    return (SubscriptionListItemBinding)bind(component, view, R.layout.subscription_list_item);
  }
}
