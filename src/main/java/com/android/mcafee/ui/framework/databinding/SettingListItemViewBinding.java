/*
 * Holds references to the views of a setting row and to the setting model the row shows. Its
 * inflate and bind entry points all end in the setting_list_item_view layout. Because the imported
 * View names a widget type from the app's widget package (used for the divider), the library's
 * view class is written out in full wherever a plain view is meant, as in the constructor's root
 * and the bind parameters. The concrete subclass supplies the five views and implements
 * setItemModel.
 */
package com.android.mcafee.ui.framework.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.ui.dashboard.settings.SettingDataModel;
import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.android.mcafee.widget.View;

/**
 * Only the title is filled from the model; the icon, arrow, divider and container are exposed for
 * callers to change directly.
 */
public abstract class SettingListItemViewBinding extends ViewDataBinding {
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

    @Bindable
    protected SettingDataModel mItemModel;

    /**
     * _root is typed as android.view.View because the imported View here names the widget
     * subclass.
     */
    protected SettingListItemViewBinding(Object _bindingComponent, android.view.View _root,
            int _localFieldCount, View bottomDivider, ImageView imgCardIcon,
            ImageView imgCardRightArrow, TextView itemTitle, LinearLayout settingItemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDivider = bottomDivider;
        this.imgCardIcon = imgCardIcon;
        this.imgCardRightArrow = imgCardRightArrow;
        this.itemTitle = itemTitle;
        this.settingItemContainer = settingItemContainer;
    }

    public abstract void setItemModel(@Nullable SettingDataModel itemModel);

    @Nullable
    public SettingDataModel getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters for the row.
        return ViewDataBinding.<SettingListItemViewBinding>inflateInternal(inflater, R.layout.setting_list_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, leaving the row detached.
        return ViewDataBinding.<SettingListItemViewBinding>inflateInternal(inflater, R.layout.setting_list_item_view, null, false, component);
    }

    public static SettingListItemViewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingListItemViewBinding bind(@NonNull android.view.View view,
            @Nullable Object component) {
        // Casts the binding found or made for a view inflated from the setting row layout.
        return (SettingListItemViewBinding) bind(component, view, R.layout.setting_list_item_view);
    }
}
