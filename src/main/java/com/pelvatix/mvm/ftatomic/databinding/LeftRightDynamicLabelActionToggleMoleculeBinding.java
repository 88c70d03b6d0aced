/*
 * Binds a constraint layout with a left label, a right label and a toggle, all three required.
 * Both inflate overloads end in bind; the one-argument form inflates with no parent and never
 * attaches. bind checks leftLabel, rightLabel and toggle in that order and stops at the first one
 * that is absent, throwing an exception whose message holds that id's resource name. Any binding
 * it returns therefore has all three views.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView;

public final class LeftRightDynamicLabelActionToggleMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView leftLabel;

  @NonNull
  public final LabelAtomView rightLabel;

  @NonNull
  public final ToggleAtomView toggle;

  @NonNull
  public static LeftRightDynamicLabelActionToggleMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftRightDynamicLabelActionToggleMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the new layout, while the parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.left_right_dynamic_label_action_toggle_molecule, parent, 
        false);
    // When true, parent must be non-null.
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

  private LeftRightDynamicLabelActionToggleMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView leftLabel, @NonNull LabelAtomView rightLabel,
      @NonNull ToggleAtomView toggle) {
    this.rootView = rootView;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.toggle = toggle;
  }

  @NonNull
  public static LeftRightDynamicLabelActionToggleMoleculeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if the toggle is missing but both labels exist, id is left at R.id.toggle when the
    // block is exited, and the message names toggle.
    missingId: {
      id = R.id.leftLabel;
      LabelAtomView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.rightLabel;
      LabelAtomView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleAtomView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LeftRightDynamicLabelActionToggleMoleculeBinding((ConstraintLayout) rootView,
          leftLabel, rightLabel, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
