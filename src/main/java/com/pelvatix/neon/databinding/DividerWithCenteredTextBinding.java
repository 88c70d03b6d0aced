/*
 * Binds a ConstraintLayout layout whose one required child is the centeredText label. bind looks
 * that label up under the root and throws a NullPointerException carrying its resource name if it
 * is absent. Otherwise it casts the root and builds the binding.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class DividerWithCenteredTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView centeredText;

  private DividerWithCenteredTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView centeredText) {
    this.rootView = rootView;
    this.centeredText = centeredText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerWithCenteredTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent only for layout params. It is added by addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DividerWithCenteredTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_with_centered_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerWithCenteredTextBinding bind(@NonNull View rootView) {

    // With a single required view no labeled block is needed; the same ID goes straight to both
    // the lookup and the error message.
    LabelAtomView centeredText = ViewBindings.findChildViewById(rootView, R.id.centeredText);
    if (centeredText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.centeredText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a ConstraintLayout; this cast runs only after the label was found.
    return new DividerWithCenteredTextBinding((ConstraintLayout) rootView, centeredText);
  }
}
