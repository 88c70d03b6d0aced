/*
 * Binds the six child views of the label_homepage_tile_molecule layout to typed fields. inflate()
 * inflates the layout and passes the root to bind(). bind() looks up the bottom image and label,
 * the middle image and label, the top badge and topHB in that order, then builds the binding. If
 * any of them is missing, it throws and no instance is created. Unlike some sibling bindings, no
 * field aliases the root; only getRoot() exposes it.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class LabelHomepageTileMoleculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView, while middleImage uses ImageAtomView; code that configures them has to use
   * their different APIs.
   */
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final LabelAtomView bottomLabel;

  @NonNull
  public final ImageAtomView middleImage;

  @NonNull
  public final LabelAtomView middleLabel;

  @NonNull
  public final FTLabelAtomView topBadge;

  @NonNull
  public final HeadlineBodyMoleculeView topHB;

  @NonNull
  public static LabelHomepageTileMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelHomepageTileMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the tile's root rather than parent.
    View root = inflater.inflate(R.layout.label_homepage_tile_molecule, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelHomepageTileMoleculeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the code after the block can name whichever
      // view was missing.
      id = R.id.bottomImage;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      LabelAtomView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.middleImage;
      ImageAtomView middleImage = ViewBindings.findChildViewById(rootView, id);
      if (middleImage == null) {
        break missingId;
      }

      id = R.id.middleLabel;
      LabelAtomView middleLabel = ViewBindings.findChildViewById(rootView, id);
      if (middleLabel == null) {
        break missingId;
      }

      // topBadge is declared as FTLabelAtomView; if the view found under this id has another
      // class, the assignment fails with ClassCastException.
      id = R.id.topBadge;
      FTLabelAtomView topBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBadge == null) {
        break missingId;
      }

      id = R.id.topHB;
      HeadlineBodyMoleculeView topHB = ViewBindings.findChildViewById(rootView, id);
      if (topHB == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast throws ClassCastException if the layout's root is not
      // a RelativeLayout.
      return new LabelHomepageTileMoleculeBinding((RelativeLayout) rootView, bottomImage,
          bottomLabel, middleImage, middleLabel, topBadge, topHB);
    }
    // Example: a layout lacking only topHB passes the first five checks, so the message names
    // <package>:id/topHB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private: only bind() creates instances, after every argument has been found non-null.
   */
  private LabelHomepageTileMoleculeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomImage, @NonNull LabelAtomView bottomLabel,
      @NonNull ImageAtomView middleImage, @NonNull LabelAtomView middleLabel,
      @NonNull FTLabelAtomView topBadge, @NonNull HeadlineBodyMoleculeView topHB) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.bottomLabel = bottomLabel;
    this.middleImage = middleImage;
    this.middleLabel = middleLabel;
    this.topBadge = topBadge;
    this.topHB = topHB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
