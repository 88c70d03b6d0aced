/*
 * Binds toggle_homepage_tile_molecule, a RelativeLayout holding a spinner molecule, a toggle atom
 * and two headline-body molecules, topHB and offHB, as typed fields. inflate builds the tree and
 * passes its root to bind, which finds the four children by ID in a fixed order and either returns
 * the binding or throws naming the first one absent.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.atoms.FTToggleAtomView;
import com.pelvatix.fintech.atomic.views.molecules.FtSpinnerMoleculeView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class ToggleHomepageTileMoleculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FtSpinnerMoleculeView ftSpinner;

  @NonNull
  public final FTToggleAtomView ftToggle;

  /**
   * offHB and topHB share a type, so only the ID each was found under decides which view each
   * field holds.
   */
  @NonNull
  public final HeadlineBodyMoleculeView offHB;

  @NonNull
  public final HeadlineBodyMoleculeView topHB;

  private ToggleHomepageTileMoleculeBinding(@NonNull RelativeLayout rootView,
      @NonNull FtSpinnerMoleculeView ftSpinner, @NonNull FTToggleAtomView ftToggle,
      @NonNull HeadlineBodyMoleculeView offHB, @NonNull HeadlineBodyMoleculeView topHB) {
    this.rootView = rootView;
    this.ftSpinner = ftSpinner;
    this.ftToggle = ftToggle;
    this.offHB = offHB;
    this.topHB = topHB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleHomepageTileMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleHomepageTileMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that, when requested, addView attaches the
    // root exactly once. In that case parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.toggle_homepage_tile_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleHomepageTileMoleculeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is ftSpinner, ftToggle, offHB, topHB. Because id is set before each lookup,
    // a layout missing both ftToggle and topHB reports ftToggle.
    missingId: {
      id = R.id.ftSpinner;
      FtSpinnerMoleculeView ftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ftSpinner == null) {
        break missingId;
      }

      id = R.id.ftToggle;
      FTToggleAtomView ftToggle = ViewBindings.findChildViewById(rootView, id);
      if (ftToggle == null) {
        break missingId;
      }

      id = R.id.offHB;
      HeadlineBodyMoleculeView offHB = ViewBindings.findChildViewById(rootView, id);
      if (offHB == null) {
        break missingId;
      }

      id = R.id.topHB;
      HeadlineBodyMoleculeView topHB = ViewBindings.findChildViewById(rootView, id);
      if (topHB == null) {
        break missingId;
      }

      // This line is reached only when all four children exist. The cast then requires a
      // RelativeLayout root, or it throws ClassCastException.
      return new ToggleHomepageTileMoleculeBinding((RelativeLayout) rootView, ftSpinner, ftToggle,
          offHB, topHB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
