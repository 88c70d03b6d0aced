/*
 * Declares the binding for the header row layout vsm_item_header_view. It exposes the header text
 * view and its container as final fields and holds a bindable VSMSettingsModel that subclasses
 * set. The static bind and inflate overloads either wrap an existing view or inflate the layout,
 * passing R.layout.vsm_item_header_view to the ViewDataBinding helpers and casting the result to
 * this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the deprecated overloads that take one.
 */
package com.zenrivio.vsm.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vsm.ui.R;
import com.zenrivio.vsm.ui.model.VSMSettingsModel;

public abstract class VsmItemHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemHeader;

  @NonNull
  public final LinearLayout itemHeaderContainer;

  @Bindable
  protected VSMSettingsModel mHeaderModel;

  /**
   * _localFieldCount is the number of observable fields this binding tracks and goes straight to
   * ViewDataBinding.
   */
  protected VsmItemHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemHeader, LinearLayout itemHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHeader = itemHeader;
    this.itemHeaderContainer = itemHeaderContainer;
  }

  public abstract void setHeaderModel(@Nullable VSMSettingsModel headerModel);

  @Nullable
  public VSMSettingsModel getHeaderModel() {
    return mHeaderModel;
  }

  public static VsmItemHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VsmItemHeaderViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VsmItemHeaderViewBinding)bind(component, view, R.layout.vsm_item_header_view);
  }

  @NonNull
  public static VsmItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VsmItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VsmItemHeaderViewBinding)inflateInternal(inflater, R.layout.vsm_item_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static VsmItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VsmItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout params from a container and is
    // not attached anywhere.
    return (VsmItemHeaderViewBinding)inflateInternal(inflater, R.layout.vsm_item_header_view, null, false, component);
  }
}
