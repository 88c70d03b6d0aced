/*
 * Binds a layout with a badge and label on top and an image-with-label block below, all under a
 * LinearLayout root. The inflate methods build the layout and hand the root to bind, which finds
 * the three children by id and throws, naming the first one missing. A returned binding has every
 * field set.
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

import com.pelvatix.fintech.atomic.views.molecules.FTImageLabelMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtTopBadgeLabelBottomImageLabelMoleculeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTImageLabelMoleculeView bottomImageLabel;

  /**
   * Typed as FTLabelAtomView, a different class from the LabelAtomView used for topLabel, so the
   * lookup in bind accepts only a view of that class under this id.
   */
  @NonNull
  public final FTLabelAtomView topBadge;

  @NonNull
  public final LabelAtomView topLabel;

  private FtTopBadgeLabelBottomImageLabelMoleculeBinding(@NonNull LinearLayout rootView,
      @NonNull FTImageLabelMoleculeView bottomImageLabel, @NonNull FTLabelAtomView topBadge,
      @NonNull LabelAtomView topLabel) {
    this.rootView = rootView;
    this.bottomImageLabel = bottomImageLabel;
    this.topBadge = topBadge;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtTopBadgeLabelBottomImageLabelMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTopBadgeLabelBottomImageLabelMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ft_top_badge_label_bottom_image_label_molecule, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtTopBadgeLabelBottomImageLabelMoleculeBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order bottomImageLabel, topBadge, topLabel; a break keeps id at the lookup
    // that returned null.
    missingId: {
      id = R.id.bottomImageLabel;
      FTImageLabelMoleculeView bottomImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageLabel == null) {
        break missingId;
      }

      id = R.id.topBadge;
      FTLabelAtomView topBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBadge == null) {
        break missingId;
      }

      id = R.id.topLabel;
      LabelAtomView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // Reached only with all three children found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FtTopBadgeLabelBottomImageLabelMoleculeBinding((LinearLayout) rootView,
          bottomImageLabel, topBadge, topLabel);
    }
    // For example, if topBadge is absent id is R.id.topBadge at the break, and the bottom image
    // label found earlier is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
