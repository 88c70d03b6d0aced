/*
 * Binds a small layout pairing a spinner molecule with a toggle atom under a RelativeLayout root.
 * The inflate overloads produce the root view and pass it to bind. bind requires both children and
 * constructs the binding only when both are found. Otherwise it throws, naming the first missing
 * one.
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

import com.pelvatix.fintech.atomic.views.atoms.FTToggleAtomView;
import com.pelvatix.fintech.atomic.views.molecules.FtSpinnerMoleculeView;
import com.pelvatix.mvm.ftatomic.R;

public final class FtLoadingToggleMoleculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FtSpinnerMoleculeView ftSpinner;

  @NonNull
  public final FTToggleAtomView ftToggle;

  /**
   * Called only from bind with views already checked for null.
   */
  private FtLoadingToggleMoleculeBinding(@NonNull RelativeLayout rootView,
      @NonNull FtSpinnerMoleculeView ftSpinner, @NonNull FTToggleAtomView ftToggle) {
    this.rootView = rootView;
    this.ftSpinner = ftSpinner;
    this.ftToggle = ftToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLoadingToggleMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLoadingToggleMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so this always yields the layout's root; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.ft_loading_toggle_molecule, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLoadingToggleMoleculeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ftSpinner;
      // The spinner is looked up before the toggle, so a tree missing both reports ftSpinner.
      FtSpinnerMoleculeView ftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ftSpinner == null) {
        break missingId;
      }

      id = R.id.ftToggle;
      FTToggleAtomView ftToggle = ViewBindings.findChildViewById(rootView, id);
      if (ftToggle == null) {
        break missingId;
      }

      // The root is cast only now, so a non-RelativeLayout root throws ClassCastException after
      // both lookups pass.
      return new FtLoadingToggleMoleculeBinding((RelativeLayout) rootView, ftSpinner, ftToggle);
    }
    // The resource name comes from the id of the failed lookup, e.g. R.id.ftToggle when only the
    // toggle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
