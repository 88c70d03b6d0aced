/*
 * Typed binding base for dws_threats_list_item, exposing the row's root LinearLayout, icon and two
 * text views as final fields set in the constructor. The static bind and inflate entry points all
 * end in ViewDataBinding with R.layout.dws_threats_list_item and cast the returned binding to this
 * type; those without a component argument fill in DataBindingUtil's default component first.
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.mcafee.identity.R;

/**
 * Typed view holder for the dws_threats_list_item layout. A breach row of the onboarding scan result. It has no variables.
 */
public abstract class DwsThreatsListItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout dwsThreatsListItem;
    @NonNull
    public final com.android.mcafee.widget.ImageView ivIcon;
    @NonNull
    public final com.android.mcafee.widget.TextView tvAssetValue;
    @NonNull
    public final com.android.mcafee.widget.TextView tvTitle;

    /**
     * Views arrive in slot order from the subclass: root, icon, asset value, title.
     */
    protected DwsThreatsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout dwsThreatsListItem
        , com.android.mcafee.widget.ImageView ivIcon
        , com.android.mcafee.widget.TextView tvAssetValue
        , com.android.mcafee.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dwsThreatsListItem = dwsThreatsListItem;
        this.ivIcon = ivIcon;
        this.tvAssetValue = tvAssetValue;
        this.tvTitle = tvTitle;
    }

    public static DwsThreatsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DwsThreatsListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view inflated from this layout; the cast relies on that
        // binding extending this class.
        return (DwsThreatsListItemBinding)bind(component, view, R.layout.dws_threats_list_item);
    }

    @NonNull
    public static DwsThreatsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DwsThreatsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot adds the view to root; false keeps it detached while root still
        // provides layout parameters.
        return (DwsThreatsListItemBinding)inflateInternal(inflater, R.layout.dws_threats_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static DwsThreatsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shorthand for the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DwsThreatsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the view is neither attached nor given parent layout
        // parameters.
        return (DwsThreatsListItemBinding)inflateInternal(inflater, R.layout.dws_threats_list_item, null, false, component);
    }

}
