/*
 * Holds typed references to four views of the settings_mynotifications layout and gives static
 * entry points that either inflate that layout or attach to a view that is already inflated. Each
 * overload without a component passes DataBindingUtil's default component to its sibling that
 * takes one. The inflate paths call inflateInternal with the layout id, and bind resolves through
 * ViewDataBinding.bind with the same id. A subclass supplies the four views through the protected
 * constructor.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.TextView;

public abstract class SettingsMynotificationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView settingsSubTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbar;

  /**
   * The int is the count of observed local fields and goes to ViewDataBinding; the four views are
   * set once and are final afterwards.
   */
  protected SettingsMynotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNotifications, TextView settingsSubTitle, TextView title, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNotifications = rvNotifications;
    this.settingsSubTitle = settingsSubTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the returned binding's root view has no
    // parent until the caller adds it somewhere.
    return ViewDataBinding.<SettingsMynotificationsBinding>inflateInternal(inflater, R.layout.settings_mynotifications, null, false, component);
  }

  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SettingsMynotificationsBinding>inflateInternal(inflater, R.layout.settings_mynotifications, root, attachToRoot, component);
  }

  public static SettingsMynotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMynotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, and the
    // result is cast to this type.
    return (SettingsMynotificationsBinding)bind(component, view, R.layout.settings_mynotifications);
  }
}
