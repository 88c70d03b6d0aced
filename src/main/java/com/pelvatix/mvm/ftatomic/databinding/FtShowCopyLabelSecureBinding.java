/*
 * Inflates a RelativeLayout-rooted layout with a headline and body, a copy button, a link label, a
 * tag label and a right-side LinearLayout. inflate always inflates without attaching, adds the
 * root to the parent when asked, and then binds it. bind resolves the five children in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;

public final class FtShowCopyLabelSecureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageButtonMoleculeView, so bind requires the view with this id to be that class or a
   * subclass.
   */
  @NonNull
  public final ImageButtonMoleculeView copyButton;

  @NonNull
  public final HeadlineBodyMoleculeView headlineBody;

  @NonNull
  public final LabelAtomView linkButton;

  @NonNull
  public final LinearLayout rightLinearLayout;

  /**
   * Declared as FTLabelAtomView rather than LabelAtomView, so the layout's tag view must be of
   * that type.
   */
  @NonNull
  public final FTLabelAtomView tag;

  /**
   * Private; instances are produced only by bind, after all five lookups have succeeded.
   */
  private FtShowCopyLabelSecureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButtonMoleculeView copyButton, @NonNull HeadlineBodyMoleculeView headlineBody,
      @NonNull LabelAtomView linkButton, @NonNull LinearLayout rightLinearLayout,
      @NonNull FTLabelAtomView tag) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.headlineBody = headlineBody;
    this.linkButton = linkButton;
    this.rightLinearLayout = rightLinearLayout;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtShowCopyLabelSecureBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent-derived layout parameters; the caller must add it to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtShowCopyLabelSecureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than the parent,
    // whether or not attaching follows.
    View root = inflater.inflate(R.layout.ft_show_copy_label_secure, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call, so the two arguments must
      // agree.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtShowCopyLabelSecureBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order copyButton, headlineBody, linkButton, rightLinearLayout, tag; when
      // several views are missing, the earliest in that order is the one reported.
      id = R.id.copyButton;
      ImageButtonMoleculeView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.headlineBody;
      HeadlineBodyMoleculeView headlineBody = ViewBindings.findChildViewById(rootView, id);
      if (headlineBody == null) {
        break missingId;
      }

      id = R.id.linkButton;
      LabelAtomView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLinearLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      // The generic result is cast at this assignment, so a view with this id that is not an
      // FTLabelAtomView throws ClassCastException instead of being reported as missing.
      FTLabelAtomView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; it is cast directly because the lookups above search
      // only its descendants.
      return new FtShowCopyLabelSecureBinding((RelativeLayout) rootView, copyButton, headlineBody,
          linkButton, rightLinearLayout, tag);
    }
    // For example, if only linkButton is absent, id holds R.id.linkButton and the message ends in
    // ":id/linkButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
