/*
 * Binds a ConstraintLayout-rooted layout with a top image, a headline-body view, a progress bar,
 * its label and the LinearLayout idLLProgressbarLabel. Inflating always creates the view detached
 * from the inflater's point of view, then optionally adds it to the given parent, and finally runs
 * bind. bind looks up the five child views in a fixed order. It returns a binding only when all
 * were found; otherwise it throws naming the first missing id.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.atoms.FTImageAtomView;
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ProgressBarAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListTopImageBottomLabelWithProgressBarMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  /**
   * Found by id like the other children rather than being the root, so its absence makes bind
   * fail.
   */
  @NonNull
  public final LinearLayout idLLProgressbarLabel;

  @NonNull
  public final ProgressBarAtomView progressBar;

  @NonNull
  public final FTLabelAtomView progressLabel;

  @NonNull
  public final FTImageAtomView topImage;

  private FtListTopImageBottomLabelWithProgressBarMoleculeLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull HeadlineBodyMoleculeView headLineBody,
      @NonNull LinearLayout idLLProgressbarLabel, @NonNull ProgressBarAtomView progressBar,
      @NonNull FTLabelAtomView progressLabel, @NonNull FTImageAtomView topImage) {
    this.rootView = rootView;
    this.headLineBody = headLineBody;
    this.idLLProgressbarLabel = idLLProgressbarLabel;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtListTopImageBottomLabelWithProgressBarMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Standalone inflation: null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListTopImageBottomLabelWithProgressBarMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than passed to the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.ft_list_top_image_bottom_label_with_progress_bar_molecule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtListTopImageBottomLabelWithProgressBarMoleculeLayoutBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id stays in scope past the block so the error path below can report which lookup broke out.
    missingId: {
      // Order is headLineBody, idLLProgressbarLabel, progressBar, progressLabel, topImage; when
      // several are missing, only the earliest in this order is named.
      id = R.id.headLineBody;
      HeadlineBodyMoleculeView headLineBody = ViewBindings.findChildViewById(rootView, id);
      if (headLineBody == null) {
        break missingId;
      }

      id = R.id.idLLProgressbarLabel;
      LinearLayout idLLProgressbarLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLLProgressbarLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBarAtomView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      FTLabelAtomView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.topImage;
      FTImageAtomView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all lookups pass.
      return new FtListTopImageBottomLabelWithProgressBarMoleculeLayoutBinding(
          (ConstraintLayout) rootView, headLineBody, idLLProgressbarLabel, progressBar,
          progressLabel, topImage);
    }
    // For example, a layout lacking only topImage breaks with id equal to R.id.topImage, so the
    // message ends with ...:id/topImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
