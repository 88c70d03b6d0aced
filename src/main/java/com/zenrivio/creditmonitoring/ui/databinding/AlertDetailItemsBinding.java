/*
 * Gives one alert detail row its key and value text views and a bindable AlertAdapterValue model,
 * plus static factories that either inflate the alert_detail_items layout or wrap a view that is
 * already inflated. Every inflate overload ends in inflateInternal with the same layout id, and
 * every bind overload ends in the base bind lookup. The choice of factory therefore only changes
 * the parent, whether the row is attached and which binding component is used.
 * AlertDetailItemsBindingImpl implements setItemModel and turns the model into the two texts.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.TextView;
import com.zenrivio.creditmonitoring.ui.R;
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditAlertDetailViewModel;

public abstract class AlertDetailItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtValue;

  /**
   * Holds the model the subclass reads on each rebind; it stays null until setItemModel is called.
   */
  @Bindable
  protected CreditAlertDetailViewModel.AlertAdapterValue mItemModel;

  protected AlertDetailItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtKey, TextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  /**
   * AlertDetailItemsBindingImpl stores the model, marks it dirty and schedules a rebind, so the
   * texts change on the next binding pass rather than at once.
   */
  public abstract void setItemModel(
      @Nullable CreditAlertDetailViewModel.AlertAdapterValue itemModel);

  @Nullable
  public CreditAlertDetailViewModel.AlertAdapterValue getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static AlertDetailItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component from
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDetailItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertDetailItemsBinding>inflateInternal(inflater, R.layout.alert_detail_items, null, false, component);
  }

  @NonNull
  public static AlertDetailItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, LayoutInflater also takes the row's layout params from it, even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDetailItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertDetailItemsBinding>inflateInternal(inflater, R.layout.alert_detail_items, root, attachToRoot, component);
  }

  public static AlertDetailItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDetailItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view against the alert_detail_items layout id and narrows it
    // to this type.
    return (AlertDetailItemsBinding)bind(component, view, R.layout.alert_detail_items);
  }
}
