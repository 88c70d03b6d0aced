/*
 * Binds a molecule layout with four round badge images and a label to their right, all under a
 * RelativeLayout root. inflate builds the tree, and bind finds the five children and passes them
 * to the private constructor. Callers then read the fields to set content. The images are held
 * only by their ordinal names, and this code sets no overlap, spacing, visibility or count of
 * shown images.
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
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding implements
    ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelAtomView additionalRightLabel;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImageFirst;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImageFourth;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImageSecond;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImageThird;

  /**
   * Inflating with no parent leaves the root without container layout params.
   */
  @NonNull
  public static FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.ft_horizontal_stacked_overlapped_round_images_molecule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parameters run First, Fourth, Second, Third rather than in numeric order. All four share one
   * type, so bind must pass them in exactly this order or the fields point at the wrong images
   * with no compile error.
   */
  private FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull LabelAtomView additionalRightLabel,
      @NonNull FTBadgeImageWithRoundBgView roundedImageFirst,
      @NonNull FTBadgeImageWithRoundBgView roundedImageFourth,
      @NonNull FTBadgeImageWithRoundBgView roundedImageSecond,
      @NonNull FTBadgeImageWithRoundBgView roundedImageThird) {
    this.rootView = rootView;
    this.additionalRightLabel = additionalRightLabel;
    this.roundedImageFirst = roundedImageFirst;
    this.roundedImageFourth = roundedImageFourth;
    this.roundedImageSecond = roundedImageSecond;
    this.roundedImageThird = roundedImageThird;
  }

  @NonNull
  public static FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding bind(
      @NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // The lookup order follows the parameter order. If roundedImageSecond and roundedImageThird
    // are both missing, Second is tried first and is the one reported.
    missingId: {
      id = R.id.additionalRightLabel;
      LabelAtomView additionalRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalRightLabel == null) {
        break missingId;
      }

      id = R.id.roundedImageFirst;
      // The found view is cast to FTBadgeImageWithRoundBgView, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      FTBadgeImageWithRoundBgView roundedImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageFirst == null) {
        break missingId;
      }

      id = R.id.roundedImageFourth;
      FTBadgeImageWithRoundBgView roundedImageFourth = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageFourth == null) {
        break missingId;
      }

      id = R.id.roundedImageSecond;
      FTBadgeImageWithRoundBgView roundedImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageSecond == null) {
        break missingId;
      }

      id = R.id.roundedImageThird;
      FTBadgeImageWithRoundBgView roundedImageThird = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageThird == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five lookups
      // have passed.
      return new FtHorizontalStackedOverlappedRoundImagesMoleculeLayoutBinding((RelativeLayout) rootView,
          additionalRightLabel, roundedImageFirst, roundedImageFourth, roundedImageSecond,
          roundedImageThird);
    }
    // id still holds the identifier of the failed lookup, which getResourceName turns into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
