/*
 * Binds a ConstraintLayout-rooted layout to two labels, an image, a nested ConstraintLayout and a
 * CircularProgressIndicator. bind looks up those five children by id and treats the root itself as
 * mainContainer. It then builds a binding whose fields stay fixed for its lifetime, or throws a
 * NullPointerException naming the first absent id.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtCenterLoaderMoleculeBinding implements ViewBinding {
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

  /**
   * Typed as the Material circular progress indicator, so callers can set its progress or
   * indeterminate state without a cast.
   */
  @NonNull
  public final CircularProgressIndicator shapeView;

  private FtCenterLoaderMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView bodyTextView, @NonNull ConstraintLayout clCenterImageCircle,
      @NonNull LabelAtomView healineTextView, @NonNull ConstraintLayout mainContainer,
      @NonNull ImageAtomView middleImage, @NonNull CircularProgressIndicator shapeView) {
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
  public static FtCenterLoaderMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCenterLoaderMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the return value as the inflated root
    // whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.ft_center_loader_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCenterLoaderMoleculeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing child view can be reported.
    int id;
    missingId: {
      // Checks run body_textView, clCenterImageCircle, healine_textView, middleImage, then
      // shapeView. If middleImage and shapeView are both absent, id is R.id.middleImage when the
      // block is left.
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

      // No lookup and no null check: mainContainer is the root cast to ConstraintLayout. A root of
      // another type throws ClassCastException here, before middleImage is searched.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.middleImage;
      ImageAtomView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.shapeView;
      CircularProgressIndicator shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      return new FtCenterLoaderMoleculeBinding((ConstraintLayout) rootView, bodyTextView,
          clCenterImageCircle, healineTextView, mainContainer, middleImage, shapeView);
    }
    // getResourceName yields a package:type/entry string, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
