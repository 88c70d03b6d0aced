/*
 * Typed binding base for breach_list_item, exposing the row's root LinearLayout, its icon and two
 * text views as final fields set once by the constructor. Each static bind or inflate entry point
 * ends in ViewDataBinding with R.layout.breach_list_item and casts the result to this type; the
 * overloads without a component argument fill in DataBindingUtil's default component.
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
 * Typed view holder for the breach_list_item layout. A breach row of the breach lists. It has no variables.
 */
public abstract class BreachListItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout breachListItem;
    @NonNull
    public final com.android.mcafee.widget.ImageView ivIcon;
    @NonNull
    public final com.android.mcafee.widget.TextView tvAssetValue;
    @NonNull
    public final com.android.mcafee.widget.TextView tvTitle;

    /**
     * Parameter order matters: the subclass passes the mapped views by position, root first, then
     * icon, asset value and title.
     */
    protected BreachListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout breachListItem
        , com.android.mcafee.widget.ImageView ivIcon
        , com.android.mcafee.widget.TextView tvAssetValue
        , com.android.mcafee.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breachListItem = breachListItem;
        this.ivIcon = ivIcon;
        this.tvAssetValue = tvAssetValue;
        this.tvTitle = tvTitle;
    }

    public static BreachListItemBinding bind(@NonNull View view) {
        // Shorthand for the deprecated overload, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreachListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BreachListItemBinding)bind(component, view, R.layout.breach_list_item);
    }

    @NonNull
    public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated row is added to root; false keeps it detached but
        // sized by root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BreachListItemBinding)inflateInternal(inflater, R.layout.breach_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BreachListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row gets no parent layout parameters and is not attached.
        return (BreachListItemBinding)inflateInternal(inflater, R.layout.breach_list_item, null, false, component);
    }

}
