/*
 * Inflates the notification banner layout and keeps typed references to its root LinearLayout and
 * three child views: a body label, a right label and a left image. Both inflate overloads end in
 * bind. bind looks up each child by id and throws a NullPointerException naming the first id it
 * cannot find. The root also serves as parentLayout, so that field and getRoot return the same
 * object.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtNotificationBannerMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView bodyLabel;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LabelAtomView rightLabel;

  @NonNull
  public final ImageAtomView verizonLeftImage;

  /**
   * Private, so an instance can only come from bind, after every lookup has returned non-null.
   */
  private FtNotificationBannerMoleculeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LabelAtomView bodyLabel, @NonNull LinearLayout parentLayout,
      @NonNull LabelAtomView rightLabel, @NonNull ImageAtomView verizonLeftImage) {
    this.rootView = rootView;
    this.bodyLabel = bodyLabel;
    this.parentLayout = parentLayout;
    this.rightLabel = rightLabel;
    this.verizonLeftImage = verizonLeftImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtNotificationBannerMoleculeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtNotificationBannerMoleculeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's root
    // rather than the parent, which bind needs; the parent is still passed so that layout
    // parameters are built.
    View root = inflater.inflate(R.layout.ft_notification_banner_molecule_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtNotificationBannerMoleculeLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.body_label;
      LabelAtomView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast instead of looked up;
      // a root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.right_label;
      LabelAtomView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.verizon_left_image;
      ImageAtomView verizonLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (verizonLeftImage == null) {
        break missingId;
      }

      return new FtNotificationBannerMoleculeLayoutBinding((LinearLayout) rootView, bodyLabel,
          parentLayout, rightLabel, verizonLeftImage);
    }
    // Reached only through a break, with id still holding the failed lookup; if body_label is
    // found but right_label is not, the message ends in ":id/right_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
