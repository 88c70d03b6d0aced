/*
 * Binds a ConstraintLayout-rooted layout that holds a checkbox, a headline-body view and a
 * timestamp label, and gives typed access to all three. inflate creates the layout detached,
 * optionally adds it to a parent, then hands it to bind. bind looks up the three views in order
 * and fails with a NullPointerException naming the first absent id.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;

public final class FtListLeftCheckboxBodyTextMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckboxAtomView checkBox;

  @NonNull
  public final HeadlineBodyMoleculeView headLineBody;

  @NonNull
  public final LabelAtomView timeStamp;

  private FtListLeftCheckboxBodyTextMoleculeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckboxAtomView checkBox, @NonNull HeadlineBodyMoleculeView headLineBody,
      @NonNull LabelAtomView timeStamp) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.headLineBody = headLineBody;
    this.timeStamp = timeStamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtListLeftCheckboxBodyTextMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view: no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtListLeftCheckboxBodyTextMoleculeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ft_list_left_checkbox_body_text_molecule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtListLeftCheckboxBodyTextMoleculeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run checkBox, then headLineBody, then timeStamp; if two are missing, only the
      // first in this order is reported.
      id = R.id.checkBox;
      CheckboxAtomView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.headLineBody;
      HeadlineBodyMoleculeView headLineBody = ViewBindings.findChildViewById(rootView, id);
      if (headLineBody == null) {
        break missingId;
      }

      id = R.id.timeStamp;
      LabelAtomView timeStamp = ViewBindings.findChildViewById(rootView, id);
      if (timeStamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even after all three children were found.
      return new FtListLeftCheckboxBodyTextMoleculeLayoutBinding((ConstraintLayout) rootView,
          checkBox, headLineBody, timeStamp);
    }
    // id still holds the failed lookup, for example R.id.timeStamp when only the timestamp is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
