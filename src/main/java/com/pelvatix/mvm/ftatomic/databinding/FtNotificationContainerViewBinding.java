/*
 * Inflates the notification container layout, a FrameLayout holding two notification views: a
 * collapsible one and a plain one. inflate always builds the view tree detached and then hands it
 * to bind, adding it to the parent first if asked. bind requires both children and throws a
 * NullPointerException that names the first one missing. notificationContainer is the root
 * FrameLayout itself, so it is the same object getRoot returns.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTCollapseNotificationMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTNotificationMoleculeView;
import com.pelvatix.mvm.ftatomic.R;

public final class FtNotificationContainerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTCollapseNotificationMoleculeView collapsibleNotification;

  @NonNull
  public final FTNotificationMoleculeView notification;

  @NonNull
  public final FrameLayout notificationContainer;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * notificationContainer.
   */
  private FtNotificationContainerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FTCollapseNotificationMoleculeView collapsibleNotification,
      @NonNull FTNotificationMoleculeView notification,
      @NonNull FrameLayout notificationContainer) {
    this.rootView = rootView;
    this.collapsibleNotification = collapsibleNotification;
    this.notification = notification;
    this.notificationContainer = notificationContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtNotificationContainerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout parameters; the caller must add
    // it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtNotificationContainerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, whether or not
    // it is added to the parent on the next lines.
    View root = inflater.inflate(R.layout.ft_notification_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtNotificationContainerViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The collapsible view is checked first, so if both children are missing the error names
      // collapsibleNotification.
      id = R.id.collapsibleNotification;
      FTCollapseNotificationMoleculeView collapsibleNotification = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleNotification == null) {
        break missingId;
      }

      id = R.id.notification;
      FTNotificationMoleculeView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only at descendants, so it is
      // cast directly and must be a FrameLayout.
      FrameLayout notificationContainer = (FrameLayout) rootView;

      return new FtNotificationContainerViewBinding((FrameLayout) rootView, collapsibleNotification,
          notification, notificationContainer);
    }
    // id is the lookup that returned null, turned into a resource name such as "…:id/notification"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
