/*
 * Gives typed access to the settings list item's arrow icon and title views, plus a slot for one
 * CMSettingsModel. The static inflate and bind methods build or wrap the
 * credit_monitoring_settings_list_item layout. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one. The subclass implements
 * setItemModel, and its executeBindings copies the model's provider title into itemCreditTitle.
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

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;
import com.zenrivio.creditmonitoring.data.CMSettingsModel;
import com.zenrivio.creditmonitoring.ui.R;

public abstract class CreditMonitoringSettingsListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCardRightArrowIcon;

  @NonNull
  public final TextView itemCreditTitle;

  /**
   * Null until setItemModel runs, and getItemModel returns it as stored.
   */
  @Bindable
  protected CMSettingsModel mItemModel;

  /**
   * Receives the two views the subclass found in the layout and assigns them once.
   */
  protected CreditMonitoringSettingsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCardRightArrowIcon, TextView itemCreditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCardRightArrowIcon = imgCardRightArrowIcon;
    this.itemCreditTitle = itemCreditTitle;
  }

  /**
   * The subclass must mark the binding dirty here, or the new model will not reach the title view.
   */
  public abstract void setItemModel(@Nullable CMSettingsModel itemModel);

  @Nullable
  public CMSettingsModel getItemModel() {
    return mItemModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. A null root means no parent
   * layout parameters.
   */
  @NonNull
  public static CreditMonitoringSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditMonitoringSettingsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a credit_monitoring_settings_list_item layout, because it is
   * bound against that layout id and cast.
   */
  public static CreditMonitoringSettingsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreditMonitoringSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditMonitoringSettingsListItemBinding>inflateInternal(inflater, R.layout.credit_monitoring_settings_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreditMonitoringSettingsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<CreditMonitoringSettingsListItemBinding>inflateInternal(inflater, R.layout.credit_monitoring_settings_list_item, null, false, component);
  }

  @Deprecated
  public static CreditMonitoringSettingsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CreditMonitoringSettingsListItemBinding)bind(component, view, R.layout.credit_monitoring_settings_list_item);
  }
}
