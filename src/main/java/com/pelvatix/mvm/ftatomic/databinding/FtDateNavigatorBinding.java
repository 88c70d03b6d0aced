/*
 * Binds the date navigator layout: a center label between left and right image buttons, under a
 * RelativeLayout root. inflate builds the view tree and passes its root to bind. bind can also be
 * given a root that was inflated elsewhere. bind looks up the three children in a fixed order, and
 * the first one missing makes it throw.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;

public final class FtDateNavigatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelAtomView centerLabelView;

  @NonNull
  public final ImageButtonMoleculeView leftImage;

  @NonNull
  public final ImageButtonMoleculeView rightImage;

  /**
   * Private, so every instance comes from bind. References are stored as given and never
   * reassigned.
   */
  private FtDateNavigatorBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelAtomView centerLabelView, @NonNull ImageButtonMoleculeView leftImage,
      @NonNull ImageButtonMoleculeView rightImage) {
    this.rootView = rootView;
    this.centerLabelView = centerLabelView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtDateNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root. Layout_ attributes
    // on the root tag therefore have no effect until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtDateNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_date_navigator, parent, false);
    if (attachToParent) {
      // The view is attached only after inflation, so root stays the navigator's own root, which
      // bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtDateNavigatorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.centerLabelView;
      // findChildViewById returns null when no descendant of rootView has the ID. That null, not
      // an exception, is what triggers the break.
      LabelAtomView centerLabelView = ViewBindings.findChildViewById(rootView, id);
      if (centerLabelView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageButtonMoleculeView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageButtonMoleculeView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      return new FtDateNavigatorBinding((RelativeLayout) rootView, centerLabelView, leftImage,
          rightImage);
    }
    // The label's break skips the constructor call, so every failure arrives here. If only
    // rightImage is absent, id equals R.id.rightImage, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
