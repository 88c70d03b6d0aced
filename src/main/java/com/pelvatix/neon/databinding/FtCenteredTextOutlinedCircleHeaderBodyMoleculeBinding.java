/*
 * Binds a ConstraintLayout-rooted layout to two labels, a nested HeadlineBodyMoleculeView, a
 * nested ConstraintLayout and an untyped shapeView. bind resolves five children by id and assigns
 * the root itself to mainContainer. It returns an immutable binding, or throws a
 * NullPointerException with the resource name of the first child it could not find.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView bodyTextView;

  @NonNull
  public final ConstraintLayout clCenterImageCircle;

  /**
   * A composite view bound as one field; its own inner views are not exposed here and must be
   * reached through it.
   */
  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  @NonNull
  public final LabelAtomView healineTextView;

  /**
   * Same object as the root; it is not looked up, so it never triggers the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Plain View type: whatever view carries R.id.shapeView is accepted without a type check.
   */
  @NonNull
  public final View shapeView;

  private FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView bodyTextView, @NonNull ConstraintLayout clCenterImageCircle,
      @NonNull HeadlineBodyMoleculeView headlineBody, @NonNull LabelAtomView healineTextView,
      @NonNull ConstraintLayout mainContainer, @NonNull View shapeView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.clCenterImageCircle = clCenterImageCircle;
    this.headlineBody = headlineBody;
    this.healineTextView = healineTextView;
    this.mainContainer = mainContainer;
    this.shapeView = shapeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is attached afterwards by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_centered_text_outlined_circle_header_body_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing child view can be reported.
    int id;
    missingId: {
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

      // headlineBody is checked third, between clCenterImageCircle and healine_textView. With both
      // headlineBody and shapeView absent, the message therefore names headlineBody.
      id = R.id.headlineBody;
      HeadlineBodyMoleculeView headlineBody = ViewBindings.findChildViewById(rootView, id);
      if (headlineBody == null) {
        break missingId;
      }

      id = R.id.healine_textView;
      LabelAtomView healineTextView = ViewBindings.findChildViewById(rootView, id);
      if (healineTextView == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before shapeView is searched.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.shapeView;
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as mainContainer.
      return new FtCenteredTextOutlinedCircleHeaderBodyMoleculeBinding((ConstraintLayout) rootView,
          bodyTextView, clCenterImageCircle, headlineBody, healineTextView, mainContainer,
          shapeView);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
