/*
 * Binds a ConstraintLayout-rooted layout to two labels, an image, a nested ConstraintLayout and an
 * untyped shapeView. bind resolves five children by id and reuses the root as mainContainer. It
 * then either builds the binding or throws a NullPointerException naming the first id it failed to
 * find. The fields are final, so one binding stays tied to one view tree.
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

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView bodyTextView;

  @NonNull
  public final ConstraintLayout clCenterImageCircle;

  @NonNull
  public final LabelAtomView healineTextView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ImageAtomView middleImage;

  @NonNull
  public final View shapeView;

  private FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView bodyTextView, @NonNull ConstraintLayout clCenterImageCircle,
      @NonNull LabelAtomView healineTextView, @NonNull ConstraintLayout mainContainer,
      @NonNull ImageAtomView middleImage, @NonNull View shapeView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.clCenterImageCircle = clCenterImageCircle;
    this.healineTextView = healineTextView;
    this.mainContainer = mainContainer;
    this.middleImage = middleImage;
    this.shapeView = shapeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment, if requested, follows through
    // addView, so the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.ft_centered_image_outlined_circle_header_body_molecule, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing child view can be reported.
    int id;
    missingId: {
      // The first missing id wins: with body_textView present but clCenterImageCircle absent, the
      // break leaves id at R.id.clCenterImageCircle and the message names it.
      id = R.id.body_textView;
      LabelAtomView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.clCenterImageCircle;
      ConstraintLayout clCenterImageCircle = ViewBindings.findChildViewById(rootView, id);
      if (clCenterImageCircle == null) {
        break missingId;
      }

      id = R.id.healine_textView;
      LabelAtomView healineTextView = ViewBindings.findChildViewById(rootView, id);
      if (healineTextView == null) {
        break missingId;
      }

      // Taken from the root without a search, so it can never be the reported missing view; a root
      // of another type throws ClassCastException at this cast.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.middleImage;
      ImageAtomView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.shapeView;
      // findChildViewById is generic, so the result is inferred as View here and no narrower type
      // is checked.
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      return new FtCenteredImageOutlinedCircleHeaderBodyMoleculeBinding((ConstraintLayout) rootView,
          bodyTextView, clCenterImageCircle, healineTextView, mainContainer, middleImage, shapeView
          );
    }
    // Only reached by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
