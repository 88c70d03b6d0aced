/*
 * Binds the tooltip layout, giving typed access to its description label and the left and right
 * images under a LinearLayout root. The inflate methods build the layout and hand its root to
 * bind, which finds the three children by id and throws, naming the first one missing.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtTooltipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView descriptionView;

  /**
   * This and imageRight share the ImageAtomView type and differ only in the id bind looks up.
   */
  @NonNull
  public final ImageAtomView imageLeft;

  @NonNull
  public final ImageAtomView imageRight;

  private FtTooltipViewBinding(@NonNull LinearLayout rootView,
      @NonNull LabelAtomView descriptionView, @NonNull ImageAtomView imageLeft,
      @NonNull ImageAtomView imageRight) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtTooltipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, if given; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ft_tooltip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtTooltipViewBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order descriptionView, imageLeft, imageRight; a break leaves id at the first
    // lookup that returned null.
    missingId: {
      id = R.id.descriptionView;
      LabelAtomView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.imageLeft;
      ImageAtomView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.imageRight;
      ImageAtomView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FtTooltipViewBinding((LinearLayout) rootView, descriptionView, imageLeft,
          imageRight);
    }
    // For example, with only imageRight absent id is R.id.imageRight, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
