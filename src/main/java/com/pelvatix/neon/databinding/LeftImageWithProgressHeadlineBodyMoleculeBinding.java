/*
 * Binds the left_image_with_progress_headline_body_molecule layout's eight child views to typed
 * fields: three images, a headline and body, a progress bar with its container, and two labels.
 * inflate() builds the tree and passes the root to bind(). bind() looks up each child in field
 * order and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing id. No field aliases the root, so the FrameLayout is reachable only through getRoot().
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ProgressBarAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class LeftImageWithProgressHeadlineBodyMoleculeBinding implements ViewBinding {
  /**
   * Not a public field, unlike the children; callers read it through getRoot(), typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageAtomView arrowImage;

  @NonNull
  public final ImageAtomView backgroundImage;

  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  @NonNull
  public final ImageAtomView mainImage;

  /**
   * The bar itself, found separately from progressBarContainer; a lookup by id does not check that
   * one is nested in the other.
   */
  @NonNull
  public final ProgressBarAtomView progress;

  /**
   * A separate LinearLayout reference, so the container and the bar can each be reached directly
   * from the binding.
   */
  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final LabelAtomView progressLabel;

  @NonNull
  public final LabelAtomView stateLabel;

  @NonNull
  public static LeftImageWithProgressHeadlineBodyMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached and without a container's layout params, because the parent passed
    // on is null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftImageWithProgressHeadlineBodyMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the value returned is the layout's own root and not
    // parent.
    View root = inflater.inflate(R.layout.left_image_with_progress_headline_body_molecule, parent, false);
    // Requires a non-null parent when attachToParent is true; the view is added before bind()
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftImageWithProgressHeadlineBodyMoleculeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // On a break, control skips the return and reaches the throw below with id naming the missing
    // child.
    missingId: {
      id = R.id.arrowImage;
      // findChildViewById returns null when no view below rootView has this id, which triggers the
      // break.
      ImageAtomView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageAtomView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.headlineBody;
      HeadlineBodyMoleculeView headlineBody = ViewBindings.findChildViewById(rootView, id);
      if (headlineBody == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageAtomView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBarAtomView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      LabelAtomView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.stateLabel;
      LabelAtomView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new LeftImageWithProgressHeadlineBodyMoleculeBinding((FrameLayout) rootView, arrowImage,
          backgroundImage, headlineBody, mainImage, progress, progressBarContainer, progressLabel,
          stateLabel);
    }
    // Example: with progress missing but the first four views present, id is R.id.progress and the
    // message ends in <package>:id/progress. Later views such as stateLabel are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private: the only route to an instance is bind(), so every field is non-null once set.
   */
  private LeftImageWithProgressHeadlineBodyMoleculeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageAtomView arrowImage, @NonNull ImageAtomView backgroundImage,
      @NonNull HeadlineBodyMoleculeView headlineBody, @NonNull ImageAtomView mainImage,
      @NonNull ProgressBarAtomView progress, @NonNull LinearLayout progressBarContainer,
      @NonNull LabelAtomView progressLabel, @NonNull LabelAtomView stateLabel) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.backgroundImage = backgroundImage;
    this.headlineBody = headlineBody;
    this.mainImage = mainImage;
    this.progress = progress;
    this.progressBarContainer = progressBarContainer;
    this.progressLabel = progressLabel;
    this.stateLabel = stateLabel;
  }

  /**
   * Returns the FrameLayout itself, narrowing the View return type that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
