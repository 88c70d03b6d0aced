/*
 * Wraps an inflated tab layout molecule whose root view is itself the tab layout, so `rootView`
 * and `tabLayout` always hold the same object. The inflate overloads load the layout and hand the
 * root to bind. bind only checks the root for null and casts it; it looks up no children by id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.fintech.atomic.views.molecules.FTTabLayoutMoleculeView;
import com.pelvatix.mvm.ftatomic.R;

public final class TabLayoutMoleculeBinding implements ViewBinding {
  @NonNull
  private final FTTabLayoutMoleculeView rootView;

  @NonNull
  public final FTTabLayoutMoleculeView tabLayout;

  @NonNull
  public static TabLayoutMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params. Attaching is done by
    // `addView` below, which fails with a NullPointerException when `attachToParent` is true but
    // `parent` is null.
    View root = inflater.inflate(R.layout.tab_layout_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FTTabLayoutMoleculeView getRoot() {
    return rootView;
  }

  private TabLayoutMoleculeBinding(@NonNull FTTabLayoutMoleculeView rootView,
      @NonNull FTTabLayoutMoleculeView tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static TabLayoutMoleculeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FTTabLayoutMoleculeView tabLayout = (FTTabLayoutMoleculeView) rootView;

    return new TabLayoutMoleculeBinding((FTTabLayoutMoleculeView) rootView, tabLayout);
  }
}
