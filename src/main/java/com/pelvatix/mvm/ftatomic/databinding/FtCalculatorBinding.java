/*
 * Binds a calculator card layout with a ConstraintLayout root, a line view, a LinearLayout slider
 * container and a title label. bind treats the root itself as the card container, then looks up
 * the other three children in order and throws naming the first absent one.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView under a second name; bind does not look up a separate card view.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final LabelAtomView title;

  private FtCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull View line,
      @NonNull LinearLayout sliderContainer, @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.line = line;
    this.sliderContainer = sliderContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; the root is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.ft_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCalculatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast rather than by id, so it can never be the reported missing
      // view, and id is first set by the line lookup.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // After line is found, the slider container must exist before the title is searched; if
      // sliderContainer and title are both absent, only sliderContainer is named.
      id = R.id.sliderContainer;
      LinearLayout sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FtCalculatorBinding((ConstraintLayout) rootView, cardContainer, line,
          sliderContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
