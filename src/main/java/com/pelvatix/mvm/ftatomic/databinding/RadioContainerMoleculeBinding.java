/*
 * Wraps the radio_container_molecule layout, whose root is a FrameLayout, with no child views
 * exposed. bind only rejects a null view and casts it, so any FrameLayout can be bound.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.mvm.ftatomic.R;

public final class RadioContainerMoleculeBinding implements ViewBinding {
  /**
   * bind casts to FrameLayout, so the bound view must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static RadioContainerMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioContainerMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout's own root is returned. A parent, if given, supplies layout
    // params, and if attachToParent is true it must be non-null for the addView call.
    View root = inflater.inflate(R.layout.radio_container_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private RadioContainerMoleculeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static RadioContainerMoleculeBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is this explicit null test before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioContainerMoleculeBinding((FrameLayout) rootView);
  }
}
