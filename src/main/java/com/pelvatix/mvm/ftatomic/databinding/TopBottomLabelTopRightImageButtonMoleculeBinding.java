/*
 * Binds a ConstraintLayout-rooted molecule with a top label, a bottom label, an image button and a
 * Barrier. bind looks up the four children in the order barrier, bottomLabel, imageButton,
 * topLabel. On the first missing one it exits to an exception naming that id; only when all are
 * found does it cast the root and build the binding.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;

public final class TopBottomLabelTopRightImageButtonMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper view, but the binding requires it by id like any
   * other child. A layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LabelAtomView bottomLabel;

  @NonNull
  public final ImageButtonMoleculeView imageButton;

  @NonNull
  public final LabelAtomView topLabel;

  @NonNull
  public static TopBottomLabelTopRightImageButtonMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBottomLabelTopRightImageButtonMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with `parent` but without attaching gives correct layout params. `addView` then
    // attaches when asked and throws a NullPointerException if `parent` is null.
    View root = inflater.inflate(R.layout.top_bottom_label_top_right_image_button_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TopBottomLabelTopRightImageButtonMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull LabelAtomView bottomLabel,
      @NonNull ImageButtonMoleculeView imageButton, @NonNull LabelAtomView topLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLabel = bottomLabel;
    this.imageButton = imageButton;
    this.topLabel = topLabel;
  }

  @NonNull
  public static TopBottomLabelTopRightImageButtonMoleculeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order of checks decides which id is reported. With the barrier present and
      // `bottomLabel` absent, the error names `bottomLabel`, and `imageButton` and `topLabel` are
      // never looked up.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      LabelAtomView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButtonMoleculeView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.topLabel;
      LabelAtomView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      return new TopBottomLabelTopRightImageButtonMoleculeBinding((ConstraintLayout) rootView,
          barrier, bottomLabel, imageButton, topLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the resource name. By type alone,
    // they cannot be told apart from other null failures.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
