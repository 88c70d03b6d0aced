/*
 * Abstract data binding for the pdc_setting_item layout. The Impl subclass supplies setItemModel
 * and the rebind logic. This class keeps the model field and offers bind for a row view that was
 * already inflated.
 */
package com.zenrivio.pdc.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrivio.pdc.ui.R;
import com.zenrivio.pdc.ui.model.PDCSettingModel;

/**
 * Binding for one row of the personal data cleanup settings: it carries the row's model.
 */
public abstract class PdcSettingItemBinding extends ViewDataBinding {

  @Bindable
  protected PDCSettingModel mItemModel;

  protected PdcSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemModel(@Nullable PDCSettingModel itemModel);

  @Nullable
  public PDCSettingModel getItemModel() {
    return mItemModel;
  }

  public static PdcSettingItemBinding bind(@NonNull View view) {
    return (PdcSettingItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pdc_setting_item);
  }
}
