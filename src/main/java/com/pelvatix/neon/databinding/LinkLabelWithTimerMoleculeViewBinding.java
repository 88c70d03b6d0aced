/*
 * View binding for a LinearLayout-rooted layout that holds two LabelAtomView children. inflate
 * builds the view tree and passes it to bind. bind looks up each child by ID and fails fast with
 * the resource name of the first one it cannot find. The resulting object only holds the root and
 * the two children for callers to use.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.pelvatix.neon.R;

/**
 * Binds the views of the link_label_with_timer_molecule_view layout; the timer label is hidden until the link is used.
 */
public final class LinkLabelWithTimerMoleculeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView idLabel;

  @NonNull
  public final LabelAtomView resendBtn;

  private LinkLabelWithTimerMoleculeViewBinding(@NonNull LinearLayout rootView, @NonNull LabelAtomView idLabel, @NonNull LabelAtomView resendBtn) {
    this.rootView = rootView;
    this.idLabel = idLabel;
    this.resendBtn = resendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLabelWithTimerMoleculeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLabelWithTimerMoleculeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false takes the parent's layout params without adding the
    // view, so the returned root is the inflated view. The addView below attaches it, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.link_label_with_timer_molecule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLabelWithTimerMoleculeViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, with id still
    // holding the missing ID.
    missingId: {
      id = R.id.id_label;
      LabelAtomView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      LabelAtomView resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      return new LinkLabelWithTimerMoleculeViewBinding((LinearLayout) rootView, idLabel, resendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
