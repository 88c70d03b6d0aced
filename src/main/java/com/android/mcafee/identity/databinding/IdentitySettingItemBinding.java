/*
 * Declares the binding for the identity_setting_item row: an icon, an arrow icon, a title and a
 * bindable IdentitySettingsModel. The subclass passes in the view references through the protected
 * constructor and implements setItemModel. Each static bind and inflate overload ends in the data
 * binding library's bind or inflateInternal call with this layout id, and the result is cast to
 * this type. The overloads that take no component use DataBindingUtil.getDefaultComponent().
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
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.TextView;

public abstract class IdentitySettingItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected IdentitySettingsModel mItemModel;

    @NonNull
    public final ImageView imgCardArrowIcon;
    @NonNull
    public final ImageView imgCardIcon;
    @NonNull
    public final TextView itemTitle;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it is handed
     * straight to ViewDataBinding.
     */
    protected IdentitySettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgCardArrowIcon
        , ImageView imgCardIcon
        , TextView itemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCardArrowIcon = imgCardArrowIcon;
        this.imgCardIcon = imgCardIcon;
        this.itemTitle = itemTitle;
    }

    /**
     * The subclass stores the model here and also decides whether a change schedules a view
     * update.
     */
    public abstract void setItemModel(@Nullable IdentitySettingsModel itemModel);

    @Nullable
    public IdentitySettingsModel getItemModel() {
        return mItemModel;
    }

    public static IdentitySettingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IdentitySettingItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the layout id tells the library which binding class to
        // create for it.
        return (IdentitySettingItemBinding)bind(component, view, R.layout.identity_setting_item);
    }

    @NonNull
    public static IdentitySettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IdentitySettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters for the inflated view, and the view is added to root
        // only when attachToRoot is true.
        return (IdentitySettingItemBinding)inflateInternal(inflater, R.layout.identity_setting_item, root, attachToRoot, component);
    }

    @NonNull
    public static IdentitySettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IdentitySettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the view detached and without layout
        // parameters from a parent.
        return (IdentitySettingItemBinding)inflateInternal(inflater, R.layout.identity_setting_item, null, false, component);
    }

}
