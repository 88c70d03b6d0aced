/*
 * Binds a list-row layout to typed fields: its RelativeLayout root plus three required children.
 * The inflate overloads create the view tree and always hand it to bind. bind resolves the
 * children by ID one after another, stops at the first that is absent and throws with that ID's
 * resource name. Only a fully resolved tree yields an instance. This layout has no checkbox, so a
 * tree containing extra views still binds as long as these three IDs are present.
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
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImage;

  @NonNull
  public final FTLabelAtomView tag;

  /**
   * Reached only from bind, after each view has been found, so the non-null annotations hold for
   * every instance.
   */
  private FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull HeadlineBodyMoleculeView headLineBody,
      @NonNull FTBadgeImageWithRoundBgView roundedImage, @NonNull FTLabelAtomView tag) {
    this.rootView = rootView;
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
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it always returns the inflated root; the parent only
    // shapes that root's layout params.
    View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_rounded_image_badge_body_text_molecule_layout, parent, false);
    if (attachToParent) {
      // Attaching manually after inflating needs a non-null parent, and a null one throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding bind(
      @NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headLineBody;
      // Lookups run in declaration order. With headLineBody missing, the loop breaks at once and
      // the later IDs are never tried.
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

      // The root is cast to RelativeLayout only at this point, so a root of another type passes
      // every lookup and then throws ClassCastException.
      return new FtListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeLayoutBinding((RelativeLayout) rootView, headLineBody,
          roundedImage, tag);
    }
    // Turns the numeric ID into its resource name for the message, e.g. a missing tag reports the
    // name of R.id.tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
