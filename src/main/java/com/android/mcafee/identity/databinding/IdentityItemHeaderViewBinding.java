/*
 * Binds the identity_item_header_view layout: a single LinearLayout container plus one bindable
 * variable, an IdentitySettingsModel named headerModel. The subclass implements the setter, and
 * getHeaderModel returns whatever that setter last stored, or null before any call. The inflate
 * overloads create the tree, detached or under a parent, while bind wraps an already inflated one.
 * Short overloads forward with the default binding component.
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
import com.android.mcafee.identity.ui.data.IdentitySettingsModel;
import com.android.mcafee.widget.LinearLayout;

public abstract class IdentityItemHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemHeaderContainer;

  /**
   * Marked bindable so it can also be set by its BR id through setVariable in the subclass.
   */
  @Bindable
  protected IdentitySettingsModel mHeaderModel;

  protected IdentityItemHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemHeaderContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the layout's root as this container.
    this.itemHeaderContainer = itemHeaderContainer;
  }

  /**
   * Left abstract so the subclass decides what storing the model triggers.
   */
  public abstract void setHeaderModel(@Nullable IdentitySettingsModel headerModel);

  @Nullable
  public IdentitySettingsModel getHeaderModel() {
    // Returns the last stored reference as is; null before the first setHeaderModel call.
    return mHeaderModel;
  }

  @NonNull
  public static IdentityItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached header view.
    return ViewDataBinding.<IdentityItemHeaderViewBinding>inflateInternal(inflater, R.layout.identity_item_header_view, null, false, component);
  }

  @NonNull
  public static IdentityItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdentityItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the header is added to root as part of inflation.
    return ViewDataBinding.<IdentityItemHeaderViewBinding>inflateInternal(inflater, R.layout.identity_item_header_view, root, attachToRoot, component);
  }

  public static IdentityItemHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityItemHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a tree inflated from identity_item_header_view, because the
    // lookup uses that layout id.
    return (IdentityItemHeaderViewBinding)bind(component, view, R.layout.identity_item_header_view);
  }
}
