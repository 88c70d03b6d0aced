/*
 * Wraps one inflated list-row layout and exposes its root RelativeLayout and four required child
 * views as typed, non-null fields. Both inflate overloads end in bind, and bind also accepts a
 * view tree that was inflated elsewhere. bind looks each child up by ID in a fixed order and
 * builds an instance only when all four are present. Otherwise it throws, naming the first ID it
 * could not find. Each field is final and set once, so a binding stays tied to the tree it was
 * built from.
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
import com.pelvatix.fintech.atomic.views.molecules.FTCheckboxAtomView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FTCheckboxAtomView checkBox;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImage;

  @NonNull
  public final FTLabelAtomView tag;

  /**
   * Private, so every instance comes from bind, which has already null-checked each view it passes
   * in.
   */
  private FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull FTCheckboxAtomView checkBox,
      @NonNull HeadlineBodyMoleculeView headLineBody,
      @NonNull FTBadgeImageWithRoundBgView roundedImage, @NonNull FTLabelAtomView tag) {
    this.rootView = rootView;
    this.checkBox = checkBox;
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
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so a caller
    // that adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout's own root
    // rather than parent. The parent is still used to build the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.ft_list_left_variable_icon_with_rounded_image_badge_body_text_cb_molecule_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding bind(
      @NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      // findChildViewById searches only below the root, so a view is found at any depth but the
      // root itself never matches.
      FTCheckboxAtomView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      // The cast runs only after all four lookups succeed. A root that is not a RelativeLayout
      // therefore fails with ClassCastException, not the missing-view error.
      return new FtListLeftVariableIconWithRoundedImageBadgeBodyTextCbMoleculeLayoutBinding((RelativeLayout) rootView, checkBox,
          headLineBody, roundedImage, tag);
    }
    // id still holds the last ID tried, which is the one that failed. For example, if checkBox and
    // headLineBody are found but roundedImage is not, the message names roundedImage's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
