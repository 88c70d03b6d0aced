/*
 * Holds direct references to the settings screen's views, found by id, without binding expressions
 * or dirty tracking. inflate creates the layout and hands its root to bind. bind looks up each
 * required view and returns a holder, or throws with the resource name of the first view it cannot
 * find. getRoot returns the inflated root.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Must be the layout's root, since bind casts the given view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View imgLoadPage;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayout settingPageContainer;

  @NonNull
  public final RecyclerView settingsList;

  @NonNull
  public final TextView tvManageSubscription;

  @NonNull
  public final TextView tvSubscriptionName;

  @NonNull
  public final TextView tvSubscriptionStatusName;

  @NonNull
  public final TextView tvUpgradeSubscription;

  private SettingsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View imgLoadPage,
      @NonNull RelativeLayout progressContainer, @NonNull TextView screenTitle,
      @NonNull LinearLayout settingPageContainer, @NonNull RecyclerView settingsList,
      @NonNull TextView tvManageSubscription, @NonNull TextView tvSubscriptionName,
      @NonNull TextView tvSubscriptionStatusName, @NonNull TextView tvUpgradeSubscription) {
    this.rootView = rootView;
    this.imgLoadPage = imgLoadPage;
    this.progressContainer = progressContainer;
    this.screenTitle = screenTitle;
    this.settingPageContainer = settingPageContainer;
    this.settingsList = settingsList;
    this.tvManageSubscription = tvManageSubscription;
    this.tvSubscriptionName = tvSubscriptionName;
    this.tvSubscriptionStatusName = tvSubscriptionStatusName;
    this.tvUpgradeSubscription = tvUpgradeSubscription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached layout with no parent parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding manually makes bind receive the inflated root. With true,
    // inflate would return the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, carrying the id
    // stored in id.
    missingId: {
      id = R.id.imgLoadPage;
      View imgLoadPage = rootView.findViewById(id);
      if (imgLoadPage == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = rootView.findViewById(id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.settingPageContainer;
      LinearLayout settingPageContainer = rootView.findViewById(id);
      if (settingPageContainer == null) {
        break missingId;
      }

      id = R.id.settings_List;
      RecyclerView settingsList = rootView.findViewById(id);
      if (settingsList == null) {
        break missingId;
      }

      id = R.id.tvManageSubscription;
      TextView tvManageSubscription = rootView.findViewById(id);
      if (tvManageSubscription == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionName;
      TextView tvSubscriptionName = rootView.findViewById(id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionStatusName;
      TextView tvSubscriptionStatusName = rootView.findViewById(id);
      if (tvSubscriptionStatusName == null) {
        break missingId;
      }

      id = R.id.tvUpgradeSubscription;
      TextView tvUpgradeSubscription = rootView.findViewById(id);
      if (tvUpgradeSubscription == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the view passed in is not the layout's
      // root widget.
      return new SettingsFragmentBinding((RelativeLayout) rootView, imgLoadPage, progressContainer,
          screenTitle, settingPageContainer, settingsList, tvManageSubscription,
          tvSubscriptionName, tvSubscriptionStatusName, tvUpgradeSubscription);
    }
    // Converts the failing id into its full resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
