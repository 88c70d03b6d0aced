/*
 * Inflates the progress steps layout and exposes its root LinearLayout, a step container and a top
 * label. inflate builds the tree detached, optionally adds it to the parent, and then calls bind.
 * bind finds both children, checking the step container first, and throws a NullPointerException
 * with the first missing id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtProgressStepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout stepContainer;

  @NonNull
  public final LabelAtomView topLabel;

  private FtProgressStepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stepContainer, @NonNull LabelAtomView topLabel) {
    this.rootView = rootView;
    this.stepContainer = stepContainer;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtProgressStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtProgressStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_progress_steps, parent, false);
    // Passing true here with a null parent fails on addView, so callers must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtProgressStepsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.stepContainer;
      // The generic lookup is cast to LinearLayout at this assignment, so a view of another type
      // with this id throws ClassCastException instead of being treated as missing.
      LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.top_label;
      LabelAtomView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; it is cast rather than looked up because the
      // search covers only its descendants.
      return new FtProgressStepsBinding((LinearLayout) rootView, stepContainer, topLabel);
    }
    // For example, if stepContainer is found but top_label is not, id holds R.id.top_label and the
    // message ends in ":id/top_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
