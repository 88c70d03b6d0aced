/*
 * Holds direct references to the three views of one device row and fills them from a
 * MyDevicesDataModel. bind() looks the views up by id inside an inflated row and fails at once if
 * one is absent. setItemModel() then copies the model's icon, name and type into those views and
 * keeps the model for getItemModel().
 */
package com.android.mcafee.usermanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.usermanagement.R;
import com.android.mcafee.usermanagement.mydevices.MyDevicesDataModel;

/**
 * Binding of layout my_devices_list_item: one protected device, shown from its item model.
 */
public final class MyDevicesListItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceType;

  /**
   * Last model passed to setItemModel, null included; only returned by getItemModel.
   */
  @Nullable
  private MyDevicesDataModel mItemModel;

  private MyDevicesListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDeviceIcon,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceType) {
    this.rootView = rootView;
    this.imgDeviceIcon = imgDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public MyDevicesDataModel getItemModel() {
    return mItemModel;
  }

  /** Shows the device's icon, name, and type with its platform. */
  public void setItemModel(@Nullable MyDevicesDataModel itemModel) {
    mItemModel = itemModel;
    // A null model is stored but leaves the views as they were, so they keep whatever they showed
    // before.
    if (itemModel == null) {
      return;
    }
    imgDeviceIcon.setImageDrawable(itemModel.getCardIcon());
    tvDeviceName.setText(itemModel.getDeviceName());
    // Type and platform share one text view, joined by a middle dot: "Phone" and "Android" give
    // "Phone · Android". A null part prints as "null" through string concatenation.
    tvDeviceType.setText(itemModel.getDeviceType() + " · " + itemModel.getPlatformType());
  }

  @NonNull
  public static MyDevicesListItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when one fails the exception names the missing view's
    // resource.
    int id = R.id.imgDeviceIcon;
    ImageView imgDeviceIcon = rootView.findViewById(id);
    if (imgDeviceIcon != null) {
      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName != null) {
        id = R.id.tvDeviceType;
        TextView tvDeviceType = rootView.findViewById(id);
        if (tvDeviceType != null) {
          return new MyDevicesListItemBinding((RelativeLayout) rootView, imgDeviceIcon, tvDeviceName,
              tvDeviceType);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
