/*
 * Holds typed references to the root RelativeLayout and five required children of a list-row
 * layout that adds an arrow image. One inflate overload delegates to the other, which inflates
 * without attaching, optionally adds the root to the given parent, and then calls bind. bind
 * checks the arrow first and the tag last, building the binding only when every lookup returns a
 * view. A missing ID ends binding with a NullPointerException that carries its resource name.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The arrow is a plain AppCompatImageView, unlike the custom atom and molecule views beside it.
   */
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImage;

  @NonNull
  public final FTLabelAtomView tag;

  /**
   * Private, so callers cannot bypass the missing-view checks in bind.
   */
  private FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull HeadlineBodyMoleculeView headLineBody,
      @NonNull FTBadgeImageWithRoundBgView roundedImage, @NonNull FTLabelAtomView tag) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.headLineBody = headLineBody;
    this.roundedImage = roundedImage;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the returned root is
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than parent, letting
    // bind receive the layout's own root.
    View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_rounded_image_badge_body_text_with_tag_molecule_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding bind(
      @NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      // Checked first, so a tree lacking both arrow and tag reports the arrow.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.headLineBody;
      HeadlineBodyMoleculeView headLineBody = ViewBindings.findChildViewById(rootView, id);
      if (headLineBody == null) {
        break missingId;
      }

      id = R.id.roundedImage;
      FTBadgeImageWithRoundBgView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.tag;
      FTLabelAtomView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Casting happens only after every child has been found, so a wrong root type surfaces as
      // ClassCastException instead of the missing-view message.
      return new FtListLeftVariableIconWithRoundedImageBadgeBodyTextWithTagMoleculeLayoutBinding(
          (RelativeLayout) rootView, arrow, headLineBody, roundedImage, tag);
    }
    // Because each lookup assigns id just before searching, id here is the first ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
