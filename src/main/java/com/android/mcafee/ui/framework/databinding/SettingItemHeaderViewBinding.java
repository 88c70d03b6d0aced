/*
 * Holds references to the header text and its container in the setting header layout, together
 * with the setting model shown there. Its inflate and bind entry points all end in the
 * setting_item_header_view layout. The concrete subclass passes both views in through the
 * constructor and implements setHeaderModel, and getHeaderModel returns the last value stored.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.dashboard.settings.SettingDataModel;
import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;

/**
 * Only two views are exposed, and both are non-null once the binding is constructed.
 */
public abstract class SettingItemHeaderViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemHeader;

    @NonNull
    public final LinearLayout itemHeaderContainer;

    @Bindable
    protected SettingDataModel mHeaderModel;

    protected SettingItemHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView itemHeader, LinearLayout itemHeaderContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHeader = itemHeader;
        this.itemHeaderContainer = itemHeaderContainer;
    }

    public abstract void setHeaderModel(@Nullable SettingDataModel headerModel);

    @Nullable
    public SettingDataModel getHeaderModel() {
        return mHeaderModel;
    }

    @NonNull
    public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component registered through DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters for the inflated header.
        return ViewDataBinding.<SettingItemHeaderViewBinding>inflateInternal(inflater, R.layout.setting_item_header_view, root, attachToRoot, component);
    }

    @NonNull
    public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the header root is left detached and has no container layout
        // parameters.
        return ViewDataBinding.<SettingItemHeaderViewBinding>inflateInternal(inflater, R.layout.setting_item_header_view, null, false, component);
    }

    public static SettingItemHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingItemHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from the header layout; the result is cast to this type.
        return (SettingItemHeaderViewBinding) bind(component, view, R.layout.setting_item_header_view);
    }
}
