/*
 * Holds typed references to the views of the service list item layout and the service model shown
 * in it. It also provides the entry points that create the binding: the inflate overloads build
 * the layout and its binding, and the bind overloads attach to a view that is already inflated.
 * Every entry point ends in the library's inflateInternal or bind with the service_list_item_view
 * layout. The concrete subclass passes in the view references through the constructor and
 * implements setItemModel, and getItemModel returns the last model stored, or null before any.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.mcafee.ui.dashboard.services.ServiceDataModel;
import com.android.mcafee.ui.framework.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;

/**
 * Abstract so that the layout-specific subclass can implement setItemModel and the binding pass;
 * the view fields are fixed at construction and never reassigned.
 */
public abstract class ServiceListItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardStatus;

    @NonNull
    public final ImageView imgCardArrow;

    @NonNull
    public final ImageView imgCardIcon;

    @NonNull
    public final ImageView imgCardInfoIcon;

    @NonNull
    public final ImageView imgCardSettingIcon;

    @NonNull
    public final TextView itemDesc;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final LinearLayout llServiceCard;

    /**
     * The Lottie animation view used as the on/off switch is not written by any binding
     * expression, so callers drive it directly through this reference.
     */
    @NonNull
    public final LottieAnimationView vpnOnOffSwitch;

    @NonNull
    public final TextView vpnStatusText;

    @NonNull
    public final TextView vpnStatusTextForCellularNet;

    @NonNull
    public final LinearLayout vpnSwitchContainer;

    @Bindable
    protected ServiceDataModel mItemModel;

    protected ServiceListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cardStatus, ImageView imgCardArrow, ImageView imgCardIcon,
            ImageView imgCardInfoIcon, ImageView imgCardSettingIcon, TextView itemDesc,
            TextView itemTitle, LinearLayout llServiceCard, LottieAnimationView vpnOnOffSwitch,
            TextView vpnStatusText, TextView vpnStatusTextForCellularNet,
            LinearLayout vpnSwitchContainer) {
        // Passes the binding component, the root view and the count of observed local fields (zero
        // from the subclass) to the library base.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStatus = cardStatus;
        this.imgCardArrow = imgCardArrow;
        this.imgCardIcon = imgCardIcon;
        this.imgCardInfoIcon = imgCardInfoIcon;
        this.imgCardSettingIcon = imgCardSettingIcon;
        this.itemDesc = itemDesc;
        this.itemTitle = itemTitle;
        this.llServiceCard = llServiceCard;
        this.vpnOnOffSwitch = vpnOnOffSwitch;
        this.vpnStatusText = vpnStatusText;
        this.vpnStatusTextForCellularNet = vpnStatusTextForCellularNet;
        this.vpnSwitchContainer = vpnSwitchContainer;
    }

    public abstract void setItemModel(@Nullable ServiceDataModel itemModel);

    @Nullable
    public ServiceDataModel getItemModel() {
        return mItemModel;
    }

    @NonNull
    public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the component set through DataBindingUtil.setDefaultComponent, if any.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated item
        // is not added to it.
        return ViewDataBinding.<ServiceListItemViewBinding>inflateInternal(inflater, R.layout.service_list_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the item root gets no container layout parameters and stays
        // detached.
        return ViewDataBinding.<ServiceListItemViewBinding>inflateInternal(inflater, R.layout.service_list_item_view, null, false, component);
    }

    public static ServiceListItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from service_list_item_view;
        // the cast assumes that layout.
        return (ServiceListItemViewBinding)ViewDataBinding.bind(component, view, R.layout.service_list_item_view);
    }
}
