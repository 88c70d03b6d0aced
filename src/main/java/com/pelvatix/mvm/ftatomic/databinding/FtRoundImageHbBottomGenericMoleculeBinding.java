/*
 * Inflates a layout rooted in a RelativeLayout and exposes an arrow image, a holder LinearLayout
 * and a molecule view that shows an icon, a rounded image badge and body text. inflate builds the
 * tree detached, optionally adds it to the given parent, and hands it to bind. bind checks the
 * arrow, the holder and the molecule view in that order and throws a NullPointerException naming
 * the first one missing.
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

import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;

public final class FtRoundImageHbBottomGenericMoleculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageAtomView arrow;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView roundHeadlineBody;

  /**
   * Private; reachable only through bind, which passes views it has already checked for null.
   */
  private FtRoundImageHbBottomGenericMoleculeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageAtomView arrow, @NonNull LinearLayout holder,
      @NonNull FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView roundHeadlineBody) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.holder = holder;
    this.roundHeadlineBody = roundHeadlineBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtRoundImageHbBottomGenericMoleculeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null, so the root has no layout parameters from a parent and is not attached
    // to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtRoundImageHbBottomGenericMoleculeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view returned is the layout root, which bind needs; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.ft_round_image_hb_bottom_generic_molecule, parent, false);
    // A null parent with attachToParent true throws on addView, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtRoundImageHbBottomGenericMoleculeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Because the arrow is checked first, a layout missing every child reports ":id/arrow".
      id = R.id.arrow;
      ImageAtomView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.roundHeadlineBody;
      // The result is cast to the molecule view type at this assignment, so a view of another
      // class with this id throws ClassCastException.
      FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeView roundHeadlineBody = ViewBindings.findChildViewById(rootView, id);
      if (roundHeadlineBody == null) {
        break missingId;
      }

      // rootView is cast, not looked up, because findChildViewById searches only its descendants;
      // the layout root must be a RelativeLayout.
      return new FtRoundImageHbBottomGenericMoleculeBinding((RelativeLayout) rootView, arrow,
          holder, roundHeadlineBody);
    }
    // id is left at the failed lookup, for example R.id.holder if only the holder is absent, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
