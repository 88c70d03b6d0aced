/*
 * Binds select_deselect_with_count_label_view, a RelativeLayout holding a select/deselect link and
 * a selected-count label, and exposes both as typed fields. inflate builds the tree and delegates
 * to bind, which resolves the two children in order and either returns the binding or throws
 * naming the missing one.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView;

public final class SelectDeselectWithCountLabelViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinkAtomView selectDeselectLink;

  @NonNull
  public final LabelAtomView selectedCountLabel;

  private SelectDeselectWithCountLabelViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinkAtomView selectDeselectLink, @NonNull LabelAtomView selectedCountLabel) {
    this.rootView = rootView;
    this.selectDeselectLink = selectDeselectLink;
    this.selectedCountLabel = selectedCountLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeselectWithCountLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeselectWithCountLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used here only for the root's layout params, and attaching happens in
    // the branch below. With a null parent, attachToParent must be false, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.select_deselect_with_count_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeselectWithCountLabelViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // selectDeselectLink is checked first. If both children are missing, the message names
    // selectDeselectLink, because id still holds that value at the break.
    missingId: {
      id = R.id.selectDeselectLink;
      LinkAtomView selectDeselectLink = ViewBindings.findChildViewById(rootView, id);
      if (selectDeselectLink == null) {
        break missingId;
      }

      id = R.id.selectedCountLabel;
      LabelAtomView selectedCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type with both children present
      // throws ClassCastException.
      return new SelectDeselectWithCountLabelViewBinding((RelativeLayout) rootView,
          selectDeselectLink, selectedCountLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
