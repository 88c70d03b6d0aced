/*
 * Gives typed access to the ft_collapse_notification_molecule layout, whose LinearLayout root
 * holds a FrameLayout container, a notification view and a divider. inflate builds the tree and
 * hands it to bind, which finds those three by ID and returns a binding or throws naming the first
 * absent one. The parent field is the root itself, so parent and getRoot() are the same view.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTNotificationMoleculeView;
import com.pelvatix.mvm.ftatomic.R;

public final class FtCollapseNotificationMoleculeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout expandMoleculeContainer;

  @NonNull
  public final FTNotificationMoleculeView ftNotification;

  /**
   * Any view class may carry the line_divider ID, since no narrower type is required; bind only
   * checks that it exists.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout parent;

  private FtCollapseNotificationMoleculeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout expandMoleculeContainer,
      @NonNull FTNotificationMoleculeView ftNotification, @NonNull View lineDivider,
      @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.expandMoleculeContainer = expandMoleculeContainer;
    this.ftNotification = ftNotification;
    this.lineDivider = lineDivider;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCollapseNotificationMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parameter named parent here is the container to inflate into, not the binding's parent
   * field.
   */
  @NonNull
  public static FtCollapseNotificationMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ft_collapse_notification_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCollapseNotificationMoleculeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.expandMoleculeContainer;
      FrameLayout expandMoleculeContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandMoleculeContainer == null) {
        break missingId;
      }

      id = R.id.ftNotification;
      FTNotificationMoleculeView ftNotification = ViewBindings.findChildViewById(rootView, id);
      if (ftNotification == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

      return new FtCollapseNotificationMoleculeBinding((LinearLayout) rootView,
          expandMoleculeContainer, ftNotification, lineDivider, parent);
    }
    // For instance, if expandMoleculeContainer exists but ftNotification does not, id is
    // R.id.ftNotification and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
