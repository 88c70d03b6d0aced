/*
 * Holds the views of the bottomsheet_alert_type_row_item row, a container layout with a title text
 * and a count text. It provides static factories that inflate that layout or wrap an existing
 * view. It declares no bindable variable, so this binding never sets the text of the exposed
 * views. Every inflate overload funnels into inflateInternal with this layout id, and every bind
 * overload into the base bind lookup.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.creditmonitoring.ui.R;

public abstract class BottomsheetAlertTypeRowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemTitle;

  /**
   * The row's root view; BottomsheetAlertTypeRowItemBindingImpl passes mapped slot 0 here.
   */
  @NonNull
  public final LinearLayout itemContainer;

  protected BottomsheetAlertTypeRowItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemContainer, TextView itemCount, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.itemCount = itemCount;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static BottomsheetAlertTypeRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAlertTypeRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetAlertTypeRowItemBinding>inflateInternal(inflater, R.layout.bottomsheet_alert_type_row_item, null, false, component);
  }

  @NonNull
  public static BottomsheetAlertTypeRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, LayoutInflater takes the row's layout params from it; the row is added
    // to root only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAlertTypeRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetAlertTypeRowItemBinding>inflateInternal(inflater, R.layout.bottomsheet_alert_type_row_item, root, attachToRoot, component);
  }

  public static BottomsheetAlertTypeRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetAlertTypeRowItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view against the row's layout id and narrows it to this type.
    return (BottomsheetAlertTypeRowItemBinding)bind(component, view, R.layout.bottomsheet_alert_type_row_item);
  }
}
