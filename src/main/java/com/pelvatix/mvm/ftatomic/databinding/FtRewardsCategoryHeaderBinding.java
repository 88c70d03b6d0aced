/*
 * Inflates the rewards category header layout, a RelativeLayout with four labels, an image, a
 * tooltip and a LinearLayout holding the primary and secondary labels. Both inflate overloads
 * inflate the tree detached and finish in bind, and one of them adds the tree to a parent if
 * asked. bind looks up six children in a fixed order and only builds a binding once all six are
 * found. On the first null, it throws a NullPointerException carrying that child's resource name.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTTooltipMoleculeView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtRewardsCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelAtomView bottomLabelV;

  @NonNull
  public final ImageAtomView imageV;

  @NonNull
  public final LabelAtomView primaryLabel;

  @NonNull
  public final LinearLayout primarySecondaryContainer;

  @NonNull
  public final LabelAtomView secondaryLabel;

  @NonNull
  public final FTTooltipMoleculeView tooltip;

  /**
   * Private constructor; every instance comes from bind, after all six views have been found
   * non-null.
   */
  private FtRewardsCategoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelAtomView bottomLabelV, @NonNull ImageAtomView imageV,
      @NonNull LabelAtomView primaryLabel, @NonNull LinearLayout primarySecondaryContainer,
      @NonNull LabelAtomView secondaryLabel, @NonNull FTTooltipMoleculeView tooltip) {
    this.rootView = rootView;
    this.bottomLabelV = bottomLabelV;
    this.imageV = imageV;
    this.primaryLabel = primaryLabel;
    this.primarySecondaryContainer = primarySecondaryContainer;
    this.secondaryLabel = secondaryLabel;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtRewardsCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are produced for the root, and it stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtRewardsCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the header root, which bind
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.ft_rewards_category_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtRewardsCategoryHeaderBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run bottomLabelV, imageV, primaryLabel, primarySecondaryContainer, secondaryLabel
      // and tooltip, and that order decides which id is reported when more than one view is
      // missing.
      id = R.id.bottomLabelV;
      LabelAtomView bottomLabelV = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabelV == null) {
        break missingId;
      }

      id = R.id.imageV;
      ImageAtomView imageV = ViewBindings.findChildViewById(rootView, id);
      if (imageV == null) {
        break missingId;
      }

      id = R.id.primaryLabel;
      LabelAtomView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.primarySecondaryContainer;
      // Assigning the generic result to LinearLayout casts it, so a view of another type with this
      // id throws ClassCastException rather than being reported as missing.
      LinearLayout primarySecondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (primarySecondaryContainer == null) {
        break missingId;
      }

      id = R.id.secondaryLabel;
      LabelAtomView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = R.id.tooltip;
      FTTooltipMoleculeView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the lookups only reach descendants, so
      // the layout's root must be a RelativeLayout.
      return new FtRewardsCategoryHeaderBinding((RelativeLayout) rootView, bottomLabelV, imageV,
          primaryLabel, primarySecondaryContainer, secondaryLabel, tooltip);
    }
    // If, say, the first five lookups succeed and the tooltip is absent, id holds R.id.tooltip and
    // the message ends in ":id/tooltip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
