/*
 * Binds the lazy_homepage_tile_molecule wrapper, a FrameLayout that holds a label tile, a toggle
 * tile and a loading image at the same time. inflate() builds the tree and calls bind(). bind()
 * requires all three children and also exposes the root as lazyWrapperParent. The binding only
 * hands out references; it does not decide which child is shown.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.pelvatix.neon.views.molecules.LabelHomepageTileMoleculeView;
import com.pelvatix.neon.views.molecules.ToggleHomepageTileMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;

public final class LazyHomepageTileMoleculeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabelHomepageTileMoleculeView labelTile;

  /**
   * Same FrameLayout as getRoot(): bind() casts the root instead of looking it up.
   */
  @NonNull
  public final FrameLayout lazyWrapperParent;

  @NonNull
  public final ImageAtomView loadingImage;

  @NonNull
  public final ToggleHomepageTileMoleculeView toggleTile;

  @NonNull
  public static LazyHomepageTileMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LazyHomepageTileMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the manual addView below handles attaching.
    View root = inflater.inflate(R.layout.lazy_homepage_tile_molecule, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LazyHomepageTileMoleculeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.labelTile;
      LabelHomepageTileMoleculeView labelTile = ViewBindings.findChildViewById(rootView, id);
      if (labelTile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout lazyWrapperParent = (FrameLayout) rootView;

      id = R.id.loadingImage;
      ImageAtomView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.toggleTile;
      // Both tile views must be present together; a layout holding only one of them fails here or
      // at labelTile.
      ToggleHomepageTileMoleculeView toggleTile = ViewBindings.findChildViewById(rootView, id);
      if (toggleTile == null) {
        break missingId;
      }

      return new LazyHomepageTileMoleculeBinding((FrameLayout) rootView, labelTile,
          lazyWrapperParent, loadingImage, toggleTile);
    }
    // Example: if loadingImage is absent, id still holds R.id.loadingImage and the
    // NullPointerException message ends in <package>:id/loadingImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LazyHomepageTileMoleculeBinding(@NonNull FrameLayout rootView,
      @NonNull LabelHomepageTileMoleculeView labelTile, @NonNull FrameLayout lazyWrapperParent,
      @NonNull ImageAtomView loadingImage, @NonNull ToggleHomepageTileMoleculeView toggleTile) {
    this.rootView = rootView;
    this.labelTile = labelTile;
    this.lazyWrapperParent = lazyWrapperParent;
    this.loadingImage = loadingImage;
    this.toggleTile = toggleTile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
