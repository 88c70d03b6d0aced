/*
 * Wraps the notification settings screen's root LinearLayout together with its two header text
 * views and the RecyclerView that holds the setting rows, so a screen can reach them without
 * further lookups. bind() resolves the three views by id under an already inflated root; the
 * binding itself holds no data.
 */
package com.android.mcafee.usermanagement.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.usermanagement.R;

/**
 * View binding of layout settings_myaccount_notifications (what the view binding generator
 * produces): the header texts and the list of notification settings.
 */
public final class SettingsMyaccountNotificationsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView settingsSubTitle;

  @NonNull
  public final RecyclerView rvNotifications;

  private SettingsMyaccountNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView settingsSubTitle,
      @NonNull RecyclerView rvNotifications) {
    this.rootView = rootView;
    this.title = title;
    this.settingsSubTitle = settingsSubTitle;
    this.rvNotifications = rvNotifications;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMyaccountNotificationsBinding bind(@NonNull View rootView) {
    // Lookups run in the order title, settingsSubTitle, rvNotifications and stop at the first
    // absent view. id still holds that view's id, so the NullPointerException message names it: a
    // layout without rvNotifications reports that id's resource name.
    int id = R.id.title;
    TextView title = rootView.findViewById(id);
    if (title != null) {
      id = R.id.settingsSubTitle;
      TextView settingsSubTitle = rootView.findViewById(id);
      if (settingsSubTitle != null) {
        id = R.id.rvNotifications;
        RecyclerView rvNotifications = rootView.findViewById(id);
        if (rvNotifications != null) {
          return new SettingsMyaccountNotificationsBinding((LinearLayout) rootView, title,
              settingsSubTitle, rvNotifications);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
