/*
 * Typed binding base for breaches_email_list_count_item, holding the root LinearLayout, an icon
 * and two text views in final fields. Every static entry point routes to ViewDataBinding with
 * R.layout.breaches_email_list_count_item and casts the result back to this type, and the
 * overloads lacking a component argument pass DataBindingUtil's default component. Its fields
 * match those of the breach row bindings, but the layout id keeps them apart.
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
 * Typed view holder for the breaches_email_list_count_item layout. An asset category row with its breach count. It has no variables.
 */
public abstract class BreachesEmailListCountItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout breachesEmailListCountItem;
    @NonNull
    public final com.android.mcafee.widget.ImageView ivIcon;
    @NonNull
    public final com.android.mcafee.widget.TextView tvAssetValue;
    @NonNull
    public final com.android.mcafee.widget.TextView tvTitle;

    /**
     * The subclass supplies the views in slot order, root first, with a local field count of zero
     * since nothing is observed.
     */
    protected BreachesEmailListCountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout breachesEmailListCountItem
        , com.android.mcafee.widget.ImageView ivIcon
        , com.android.mcafee.widget.TextView tvAssetValue
        , com.android.mcafee.widget.TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breachesEmailListCountItem = breachesEmailListCountItem;
        this.ivIcon = ivIcon;
        this.tvAssetValue = tvAssetValue;
        this.tvTitle = tvTitle;
    }

    public static BreachesEmailListCountItemBinding bind(@NonNull View view) {
        // Uses the default component, as the deprecated overload would if it were passed
        // explicitly.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreachesEmailListCountItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds a binding for a view that was inflated from this layout and returns it typed.
        return (BreachesEmailListCountItemBinding)bind(component, view, R.layout.breaches_email_list_count_item);
    }

    @NonNull
    public static BreachesEmailListCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BreachesEmailListCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the view joins root; otherwise root only shapes its layout
        // parameters.
        return (BreachesEmailListCountItemBinding)inflateInternal(inflater, R.layout.breaches_email_list_count_item, root, attachToRoot, component);
    }

    @NonNull
    public static BreachesEmailListCountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BreachesEmailListCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, giving a detached view with no parent layout parameters.
        return (BreachesEmailListCountItemBinding)inflateInternal(inflater, R.layout.breaches_email_list_count_item, null, false, component);
    }

}
