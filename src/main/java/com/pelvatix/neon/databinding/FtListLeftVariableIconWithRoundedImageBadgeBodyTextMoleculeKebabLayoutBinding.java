/*
 * Binds a ConstraintLayout-rooted row layout with six required child views: three FTLabelAtomView
 * labels, a headline-body view, an image button and a rounded badge image. Callers either inflate
 * the layout, optionally adding it to a parent, or pass an already inflated view to bind. Either
 * path returns an object whose public fields are final and non-null. bind resolves the six ids one
 * by one and stops at the first missing one, throwing with that id's resource name.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;

public final class FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * callStatus, tag and timeStamp share one type, so they differ only by the id each was found
   * under in bind.
   */
  @NonNull
  public final FTLabelAtomView callStatus;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  @NonNull
  public final ImageButtonMoleculeView imageButton;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImage;

  @NonNull
  public final FTLabelAtomView tag;

  @NonNull
  public final FTLabelAtomView timeStamp;

  private FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull FTLabelAtomView callStatus,
      @NonNull HeadlineBodyMoleculeView headLineBody, @NonNull ImageButtonMoleculeView imageButton,
      @NonNull FTBadgeImageWithRoundBgView roundedImage, @NonNull FTLabelAtomView tag,
      @NonNull FTLabelAtomView timeStamp) {
    this.rootView = rootView;
    this.callStatus = callStatus;
    this.headLineBody = headLineBody;
    this.imageButton = imageButton;
    this.roundedImage = roundedImage;
    this.tag = tag;
    this.timeStamp = timeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, giving a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes layout params, and addView below does
    // the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_rounded_image_badge_body_text_molecule_kebab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so each break leaves it set to the id whose lookup just
    // failed.
    missingId: {
      id = R.id.callStatus;
      FTLabelAtomView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.headLineBody;
      HeadlineBodyMoleculeView headLineBody = ViewBindings.findChildViewById(rootView, id);
      if (headLineBody == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButtonMoleculeView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.roundedImage;
      FTBadgeImageWithRoundBgView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      // tag is checked after roundedImage; if both are absent, the message names roundedImage,
      // because its break skips every later lookup.
      id = R.id.tag;
      FTLabelAtomView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.timeStamp;
      FTLabelAtomView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabLayoutBinding((ConstraintLayout) rootView,
          callStatus, headLineBody, imageButton, roundedImage, tag, timeStamp);
    }
    // Converts the failed id into its resource name, such as ...:id/tag, and throws rather than
    // return a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
