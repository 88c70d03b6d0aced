/*
 * Abstract data-binding class for service_list_item_view, a service card row. It exposes twelve
 * final view references, including a Lottie animation view and its container, which the
 * constructor sets. It also declares a bindable itemModel variable whose setter is left to a
 * subclass, while getItemModel reads the protected field. The static factories work like those of
 * the notifications binding: the overloads with no binding component fetch DataBindingUtil's
 * default component and pass it to the deprecated overloads. Those call ViewDataBinding's bind or
 * inflateInternal with this layout id and cast the result.
 */
package com.zenrivio.vzwmms.databinding;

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
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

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

  /**
   * The views arrive already found, so this constructor only stores them after the superclass is
   * initialized.
   */
  protected ServiceListItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardStatus, ImageView imgCardArrow, ImageView imgCardIcon,
      ImageView imgCardInfoIcon, ImageView imgCardSettingIcon, TextView itemDesc,
      TextView itemTitle, LinearLayout llServiceCard, LottieAnimationView vpnOnOffSwitch,
      TextView vpnStatusText, TextView vpnStatusTextForCellularNet,
      LinearLayout vpnSwitchContainer) {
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

  /**
   * Abstract, so the generated subclass decides how storing the model marks bindings dirty and
   * schedules a rebind.
   */
  public abstract void setItemModel(@Nullable ServiceDataModel itemModel);

  /**
   * Returns whatever the subclass last stored, or null if no model has been set.
   */
  @Nullable
  public ServiceDataModel getItemModel() {
    return mItemModel;
  }

  public static ServiceListItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so the usual LayoutInflater rules for a null
    // root apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceListItemViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the generic binding that bind returns for this layout id to this class.
    return (ServiceListItemViewBinding)bind(bindingComponent, view, R.layout.service_list_item_view);
  }

  @Deprecated
  @NonNull
  public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates service_list_item_view and creates its binding in one call.
    return (ServiceListItemViewBinding)inflateInternal(inflater, R.layout.service_list_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated overload, which inflates with no parent and leaves the view
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root the inflated card has no parent layout parameters until a caller adds it to
    // a container.
    return (ServiceListItemViewBinding)inflateInternal(inflater, R.layout.service_list_item_view, null, false, bindingComponent);
  }
}
