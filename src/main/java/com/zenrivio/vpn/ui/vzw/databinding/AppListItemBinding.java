/*
 * Exposes typed references to the seven id-bearing views of the app_list_item layout, plus static
 * entry points that inflate that layout or bind an already inflated view. Each inflate and bind
 * overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. That overload hands R.layout.app_list_item to the binding
 * runtime, which obtains the concrete subclass through the module's mapper.
 */
package com.zenrivio.vpn.ui.vzw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.CardView;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vpn.ui.vzw.R;

/**
 * No bindable variables are declared, so instances only hold view references.
 */
public abstract class AppListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appPackage;

  @NonNull
  public final CardView imgCardView;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView toggleButton;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * AppListItemBindingImpl passes 0.
   */
  protected AppListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appName, TextView appPackage, CardView imgCardView,
      TextView learnMore, RelativeLayout relativeLayout, ImageView toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.appPackage = appPackage;
    this.imgCardView = imgCardView;
    this.learnMore = learnMore;
    this.relativeLayout = relativeLayout;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned without being added to root.
    return ViewDataBinding.<AppListItemBinding>inflateInternal(inflater, R.layout.app_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppListItemBinding>inflateInternal(inflater, R.layout.app_list_item, null, false, component);
  }

  /**
   * The view must carry the "layout/app_list_item_0" tag that the mapper checks. Otherwise the
   * mapper throws instead of returning a binding.
   */
  public static AppListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  public static AppListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppListItemBinding)bind(component, view, R.layout.app_list_item);
  }
}
