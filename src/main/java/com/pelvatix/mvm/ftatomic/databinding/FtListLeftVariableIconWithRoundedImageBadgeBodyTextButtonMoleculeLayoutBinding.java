/*
 * Binds the ft_list_left_variable_icon_with_rounded_image_badge_body_text_button_molecule_layout
 * layout: a RelativeLayout root with four required children, namely a ButtonAtomView, a
 * HeadlineBodyMoleculeView, an FTBadgeImageWithRoundBgView and an FTLabelAtomView. The inflate
 * overloads expand the layout without attaching, add the root to the parent when requested, and
 * pass it to bind. bind looks the children up in the order button, headLineBody, roundedImage,
 * tag. It stops at the first absent one and throws a NullPointerException with its resource name,
 * so only a fully resolved layout yields a binding.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding
        implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonAtomView button;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImage;

  @NonNull
  public final FTLabelAtomView tag;

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_rounded_image_badge_body_text_button_molecule_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws before bind runs, so no
      // binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull ButtonAtomView button,
      @NonNull HeadlineBodyMoleculeView headLineBody,
      @NonNull FTBadgeImageWithRoundBgView roundedImage, @NonNull FTLabelAtomView tag) {
    this.rootView = rootView;
    this.button = button;
    this.headLineBody = headLineBody;
    this.roundedImage = roundedImage;
    this.tag = tag;
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding bind(
      @NonNull View rootView) {
    // When a child is missing, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.button;
      ButtonAtomView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      // tag is checked last, so the error names it only when button, headLineBody and roundedImage
      // were all found.
      id = R.id.tag;
      FTLabelAtomView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // All four children are non-null at this point, matching the @NonNull fields; the root cast
      // is the last step that can throw.
      return new FtListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMoleculeLayoutBinding(
          (RelativeLayout) rootView, button, headLineBody, roundedImage, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
