/*
 * Wraps an inflated tile layout and holds typed references to its three required children: an
 * image at the top, a label below it and an arrow image. Callers either use one of the inflate
 * overloads, which all end in bind, or pass an already inflated view straight to bind. bind looks
 * up each child by id and throws an exception naming the first id it cannot find, so a binding
 * that is returned always has every field set.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtTopImageBottomLabelTileMoleculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final LabelAtomView bottomLabel;

  @NonNull
  public final ImageAtomView topImage;

  @NonNull
  public static FtTopImageBottomLabelTileMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTopImageBottomLabelTileMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because with attachment it would return the parent
    // rather than the new view; the parent is still passed so the root's layout parameters are
    // resolved against it.
    View root = inflater.inflate(R.layout.ft_top_image_bottom_label_tile_molecule, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FtTopImageBottomLabelTileMoleculeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull LabelAtomView bottomLabel,
      @NonNull ImageAtomView topImage) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.bottomLabel = bottomLabel;
    this.topImage = topImage;
  }

  @NonNull
  public static FtTopImageBottomLabelTileMoleculeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.bottomArrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      LabelAtomView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageAtomView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so binding a view of any other type throws
      // ClassCastException.
      return new FtTopImageBottomLabelTileMoleculeBinding((RelativeLayout) rootView, bottomArrow,
          bottomLabel, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
