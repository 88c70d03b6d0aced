/*
 * Holds the views of credit_alert_list_item, which are the parent layout and the alert type,
 * creation date, bureau and divider texts, plus a bindable Alerts model. It supplies static
 * factories that inflate that layout or wrap an existing view. The inflate overloads funnel into
 * inflateInternal with this layout id, and bind goes through the base bind lookup.
 * CreditAlertListItemBindingImpl only stores the model and fills no view from it, so the texts are
 * reached through these fields.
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

import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.creditmonitoring.data.Alerts;
import com.zenrivio.creditmonitoring.ui.R;

public abstract class CreditAlertListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertType;

  @NonNull
  public final TextView creationDate;

  @NonNull
  public final TextView divider;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView typeBureau;

  /**
   * Set by setAlert; getAlert returns whatever was last stored, and null before any call.
   */
  @Bindable
  protected Alerts mAlert;

  protected CreditAlertListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertType, TextView creationDate, TextView divider, RelativeLayout parentView,
      TextView typeBureau) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertType = alertType;
    this.creationDate = creationDate;
    this.divider = divider;
    this.parentView = parentView;
    this.typeBureau = typeBureau;
  }

  /**
   * In CreditAlertListItemBindingImpl this only assigns the field and does not trigger a rebind.
   */
  public abstract void setAlert(@Nullable Alerts alert);

  @Nullable
  public Alerts getAlert() {
    return mAlert;
  }

  @NonNull
  public static CreditAlertListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditAlertListItemBinding>inflateInternal(inflater, R.layout.credit_alert_list_item, null, false, component);
  }

  @NonNull
  public static CreditAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, LayoutInflater takes the item's layout params from it; the item is added
    // to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditAlertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditAlertListItemBinding>inflateInternal(inflater, R.layout.credit_alert_list_item, root, attachToRoot, component);
  }

  public static CreditAlertListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditAlertListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view against credit_alert_list_item and narrows it to this
    // type.
    return (CreditAlertListItemBinding)bind(component, view, R.layout.credit_alert_list_item);
  }
}
