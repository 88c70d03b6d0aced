/*
 * Abstract binding for the settings header row layout. It holds the header text view and its
 * container, and the bindable SettingDataModel that a subclass writes through setHeaderModel. The
 * static inflate and bind factories all go through ViewDataBinding, so the concrete instance is
 * created by the data binding library for this layout id. Callers use a factory, set the model,
 * and read the views through the public fields.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.dashboard.settings.SettingDataModel;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public abstract class SettingItemHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemHeader;

  @NonNull
  public final LinearLayout itemHeaderContainer;

  /**
   * Stays null until setHeaderModel runs. The getter returns it as stored.
   */
  @Bindable
  protected SettingDataModel mHeaderModel;

  protected SettingItemHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemHeader, LinearLayout itemHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHeader = itemHeader;
    this.itemHeaderContainer = itemHeaderContainer;
  }

  /**
   * Implementations store the model here and schedule a rebind so the header text follows it.
   */
  public abstract void setHeaderModel(@Nullable SettingDataModel headerModel);

  @Nullable
  public SettingDataModel getHeaderModel() {
    return mHeaderModel;
  }

  @NonNull
  public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component. That component is null unless the application
    // has installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SettingItemHeaderViewBinding>inflateInternal(inflater, R.layout.setting_item_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes are inflated without parent-supplied
    // parameters and the view is left unattached.
    return ViewDataBinding.<SettingItemHeaderViewBinding>inflateInternal(inflater, R.layout.setting_item_header_view, null, false, component);
  }

  public static SettingItemHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the library to return a binding of this type.
    return (SettingItemHeaderViewBinding)bind(component, view, R.layout.setting_item_header_view);
  }
}
