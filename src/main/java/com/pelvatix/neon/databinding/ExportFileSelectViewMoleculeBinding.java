/*
 * Wraps the inflated export_file_select_view_molecule layout and exposes seven child views as
 * typed final fields beside its LinearLayout root. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The fields never change after construction, so callers can read them
 * without null checks.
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

import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView;
import com.pelvatix.neon.R;
import com.pelvatix.neon.views.molecules.NeonRadioButtonAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class ExportFileSelectViewMoleculeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NeonRadioButtonAtomView csvRadio;

  @NonNull
  public final LabelAtomView csvRadioLabel;

  @NonNull
  public final ButtonAtomView generatePassword;

  @NonNull
  public final NeonRadioButtonAtomView jsonRadio;

  @NonNull
  public final LabelAtomView jsonRadioLabel;

  @NonNull
  public final FTEditTextAtomView passwordField;

  @NonNull
  public final LabelAtomView title;

  private ExportFileSelectViewMoleculeBinding(@NonNull LinearLayout rootView,
      @NonNull NeonRadioButtonAtomView csvRadio, @NonNull LabelAtomView csvRadioLabel,
      @NonNull ButtonAtomView generatePassword, @NonNull NeonRadioButtonAtomView jsonRadio,
      @NonNull LabelAtomView jsonRadioLabel, @NonNull FTEditTextAtomView passwordField,
      @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.csvRadio = csvRadio;
    this.csvRadioLabel = csvRadioLabel;
    this.generatePassword = generatePassword;
    this.jsonRadio = jsonRadio;
    this.jsonRadioLabel = jsonRadioLabel;
    this.passwordField = passwordField;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportFileSelectViewMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportFileSelectViewMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated view itself comes back rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.export_file_select_view_molecule, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportFileSelectViewMoleculeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing child view can be reported.
    int id;
    missingId: {
      // When several views are absent, the earliest lookup is the one reported. For example, with
      // csvRadio present and csvRadioLabel absent, id still holds R.id.csvRadioLabel at the break.
      id = R.id.csvRadio;
      NeonRadioButtonAtomView csvRadio = ViewBindings.findChildViewById(rootView, id);
      if (csvRadio == null) {
        break missingId;
      }

      id = R.id.csvRadioLabel;
      LabelAtomView csvRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (csvRadioLabel == null) {
        break missingId;
      }

      id = R.id.generatePassword;
      ButtonAtomView generatePassword = ViewBindings.findChildViewById(rootView, id);
      if (generatePassword == null) {
        break missingId;
      }

      id = R.id.jsonRadio;
      NeonRadioButtonAtomView jsonRadio = ViewBindings.findChildViewById(rootView, id);
      if (jsonRadio == null) {
        break missingId;
      }

      id = R.id.jsonRadioLabel;
      LabelAtomView jsonRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (jsonRadioLabel == null) {
        break missingId;
      }

      id = R.id.passwordField;
      FTEditTextAtomView passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all children were found.
      return new ExportFileSelectViewMoleculeBinding((LinearLayout) rootView, csvRadio,
          csvRadioLabel, generatePassword, jsonRadio, jsonRadioLabel, passwordField, title);
    }
    // Reached only by a break; getResourceName turns the int id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
