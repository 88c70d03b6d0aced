/*
 * Binds the complex_dialog_modal_layout layout: a LinearLayout root with a LabelAtomView close
 * button, a FrameLayout container and a divider view. The inflate overloads inflate the layout and
 * pass the root to bind, and bind can also be used on an existing view. bind looks the three
 * children up in order and builds the instance only when all are found, so every field is
 * non-null. On the first missing id it throws NullPointerException naming that id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class ComplexDialogModalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View lineDivider;

  private ComplexDialogModalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LabelAtomView closeButton, @NonNull FrameLayout container,
      @NonNull View lineDivider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplexDialogModalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplexDialogModalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflate would return the parent rather than this root if it
    // attached. addView does the attaching and throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.complex_dialog_modal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplexDialogModalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the thrown message names the failing view. Order is
    // closeButton, container, line_divider, so with container and line_divider both missing only
    // container is named.
    missingId: {
      id = R.id.closeButton;
      LabelAtomView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ComplexDialogModalLayoutBinding((LinearLayout) rootView, closeButton, container,
          lineDivider);
    }
    // getResourceName gives the readable name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
