/*
 * Wraps one inflated layout and holds typed, non-null references to its root and six of its views,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, the one
 * place where references are resolved. bind checks each required view in a fixed order and throws
 * on the first one it cannot find, so a returned binding never holds a null view field.
 * mainContainer and the value from getRoot are the same root object.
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

public final class FtHeadlineBodyCircleMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView bodyTextView;

  @NonNull
  public final ConstraintLayout clCenterImageCircle;

  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  @NonNull
  public final LabelAtomView healineTextView;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View shapeView;

  private FtHeadlineBodyCircleMoleculeBinding(@NonNull ConstraintLayout rootView,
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
  public static FtHeadlineBodyCircleMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the root gets no layout params from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtHeadlineBodyCircleMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so fitting layout params are built; attaching is always
    // false here and done by addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ft_headline_body_circle_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtHeadlineBodyCircleMoleculeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the last id
    // tried, which is the missing one, for the error message.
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

      // Not looked up: the root itself serves as mainContainer, so no id is set here and a
      // missing-view failure can never name it.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.shapeView;
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      return new FtHeadlineBodyCircleMoleculeBinding((ConstraintLayout) rootView, bodyTextView,
          clCenterImageCircle, headlineBody, healineTextView, mainContainer, shapeView);
    }
    // For example, if healine_textView is absent, the break leaves id at R.id.healine_textView and
    // the message ends with its resource name, such as ...:id/healine_textView. A
    // NullPointerException is thrown rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
