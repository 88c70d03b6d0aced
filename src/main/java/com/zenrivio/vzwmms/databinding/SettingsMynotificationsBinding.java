/*
 * Abstract data-binding holder for the settings_mynotifications layout, exposing four views (a
 * RecyclerView, two text views and a toolbar view) that are fixed once in the constructor. The
 * static factories either inflate that layout or bind a view that has already been inflated. The
 * short overloads supply DataBindingUtil's default component and pass it to the deprecated
 * overloads that take an explicit component. Those overloads call the base class's bind or
 * inflateInternal with the layout id and cast the result to this type.
 * SettingsMynotificationsBindingImpl is the concrete subclass that maps the views into these
 * fields.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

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
   * Subclasses supply the already-located views; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected SettingsMynotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvNotifications, TextView settingsSubTitle,
      TextView title, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNotifications = rvNotifications;
    this.settingsSubTitle = settingsSubTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  public static SettingsMynotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsMynotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding created for R.layout.settings_mynotifications is a
    // subclass of this type.
    return (SettingsMynotificationsBinding)bind(component, view, R.layout.settings_mynotifications);
  }

  @Deprecated
  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingsMynotificationsBinding)inflateInternal(inflater, R.layout.settings_mynotifications, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsMynotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated without a parent's layout
    // params and is not attached anywhere.
    return (SettingsMynotificationsBinding)inflateInternal(inflater, R.layout.settings_mynotifications, null, false, component);
  }
}
