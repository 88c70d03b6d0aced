/*
 * Inflates the progress bar layout and exposes its root LinearLayout, a bar view and two labels,
 * one on top and one on the right. inflate builds the tree without attaching it, adds it to the
 * parent on request, then calls bind. bind resolves the three children in a fixed order and throws
 * a NullPointerException naming the first one missing.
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

public final class FtProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for the bar without breaking bind.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final LabelAtomView rightLabel;

  @NonNull
  public final LabelAtomView topLabel;

  private FtProgressBarBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull LabelAtomView rightLabel, @NonNull LabelAtomView topLabel) {
    this.rootView = rootView;
    this.bar = bar;
    this.rightLabel = rightLabel;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the result is detached and has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.ft_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtProgressBarBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run bar, right label, top label; with both labels missing, the message names
      // right_label because it is checked first.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.right_label;
      LabelAtomView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.top_label;
      LabelAtomView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The root is not among the looked-up views, since the search covers only its descendants,
      // and it must be a LinearLayout for this cast to pass.
      return new FtProgressBarBinding((LinearLayout) rootView, bar, rightLabel, topLabel);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
