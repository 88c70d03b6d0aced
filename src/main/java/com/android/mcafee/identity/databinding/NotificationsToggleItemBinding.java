/*
 * Declares the binding for the notifications_toggle_item row: a title, a RelativeLayout container
 * and a Lottie animation view used as the toggle. There are no bindable variables, so callers set
 * state directly on these views. Each static bind and inflate overload ends in the library's bind
 * or inflateInternal call with this layout id, and the result is cast to this type. The overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.identity.R;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;

public abstract class NotificationsToggleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final RelativeLayout settingItemContainer;
    /**
     * The toggle is a Lottie animation view rather than a standard switch, so any on/off state
     * must be driven through that view's animation calls.
     */
    @NonNull
    public final LottieAnimationView toggleSwitch;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable fields to
     * track.
     */
    protected NotificationsToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemTitle
        , RelativeLayout settingItemContainer
        , LottieAnimationView toggleSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTitle = itemTitle;
        this.settingItemContainer = settingItemContainer;
        this.toggleSwitch = toggleSwitch;
    }

    public static NotificationsToggleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NotificationsToggleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library build the matching binding for an already inflated row.
        return (NotificationsToggleItemBinding)bind(component, view, R.layout.notifications_toggle_item);
    }

    @NonNull
    public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The row is attached to root only when attachToRoot is true.
        return (NotificationsToggleItemBinding)inflateInternal(inflater, R.layout.notifications_toggle_item, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NotificationsToggleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the row unattached and without parent layout parameters.
        return (NotificationsToggleItemBinding)inflateInternal(inflater, R.layout.notifications_toggle_item, null, false, component);
    }

}
