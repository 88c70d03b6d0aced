/*
 * Binds a RelativeLayout layout with one required LabelAtomView, label_text. Inflation passes the
 * root to bind, which finds the label under it and builds the binding. If the layout lacks it,
 * bind throws a NullPointerException naming label_text.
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

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class DynamicTextWithTimerMoleculeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by ID beneath the root; it is the only view besides the root that this binding exposes.
   */
  @NonNull
  public final LabelAtomView labelText;

  private DynamicTextWithTimerMoleculeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelAtomView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicTextWithTimerMoleculeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates for parent's layout params without attaching, and adds the view afterwards only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DynamicTextWithTimerMoleculeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dynamic_text_with_timer_molecule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicTextWithTimerMoleculeViewBinding bind(@NonNull View rootView) {

    LabelAtomView labelText = ViewBindings.findChildViewById(rootView, R.id.label_text);
    if (labelText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.label_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a RelativeLayout; the cast runs only after the label lookup succeeded.
    return new DynamicTextWithTimerMoleculeViewBinding((RelativeLayout) rootView, labelText);
  }
}
