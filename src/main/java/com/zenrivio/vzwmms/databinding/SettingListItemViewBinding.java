/*
 * Abstract binding for one settings list row. It exposes the divider, the left icon, the right
 * arrow, the title text and the row container, and stores the bindable SettingDataModel that a
 * subclass updates through setItemModel. The static inflate and bind factories route through
 * ViewDataBinding for this layout id. Because the widget View type is imported as View, the root
 * parameters are written as android.view.View to keep the two types apart.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.dashboard.settings.SettingDataModel;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.android.mcafee.widget.View;
import com.zenrivio.vzwmms.R;

public abstract class SettingListItemViewBinding extends ViewDataBinding {
  /**
   * Typed as the widget View subclass, not the platform View, so the slot it is built from must
   * hold that widget.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView imgCardIcon;

  @NonNull
  public final ImageView imgCardRightArrow;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout settingItemContainer;

  /**
   * Null until setItemModel is called; getItemModel returns it unchanged.
   */
  @Bindable
  protected SettingDataModel mItemModel;

  /**
   * The subclass passes the views in this parameter order, so reordering parameters requires
   * matching the casts in its constructor.
   */
  protected SettingListItemViewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
      View bottomDivider, ImageView imgCardIcon, ImageView imgCardRightArrow,
      TextView itemTitle, LinearLayout settingItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.imgCardIcon = imgCardIcon;
    this.imgCardRightArrow = imgCardRightArrow;
    this.itemTitle = itemTitle;
    this.settingItemContainer = settingItemContainer;
  }

  /**
   * Implementations store the model and request a rebind so the row title follows it.
   */
  public abstract void setItemModel(@Nullable SettingDataModel itemModel);

  @Nullable
  public SettingDataModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root. With false, root only provides layout parameters,
    // which suits list adapters that attach rows themselves.
    return ViewDataBinding.<SettingListItemViewBinding>inflateInternal(inflater, R.layout.setting_list_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is returned unattached.
    return ViewDataBinding.<SettingListItemViewBinding>inflateInternal(inflater, R.layout.setting_list_item_view, null, false, component);
  }

  public static SettingListItemViewBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingListItemViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // Succeeds only for a view that is the root of this row layout.
    return (SettingListItemViewBinding)bind(component, view, R.layout.setting_list_item_view);
  }
}
