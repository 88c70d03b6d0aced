/*
 * Gives typed access to the views of the ft_calculator_listener layout: inflate builds the tree
 * and passes its root to bind, which looks up leftLabel and rightLabel and wraps them with the
 * root. The root is stored both as rootView and as cardContainer, so those two fields are the same
 * object.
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

public final class FtCalculatorListenerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the root view itself in bind, not found by ID.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final LabelAtomView leftLabel;

  @NonNull
  public final LabelAtomView rightLabel;

  private FtCalculatorListenerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull LabelAtomView leftLabel,
      @NonNull LabelAtomView rightLabel) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCalculatorListenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCalculatorListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is left to attachToParent, which needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ft_calculator_listener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCalculatorListenerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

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

      return new FtCalculatorListenerBinding((ConstraintLayout) rootView, cardContainer, leftLabel,
          rightLabel);
    }
    // id keeps the last ID tried, so if leftLabel is found but rightLabel is not, the message
    // names rightLabel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
