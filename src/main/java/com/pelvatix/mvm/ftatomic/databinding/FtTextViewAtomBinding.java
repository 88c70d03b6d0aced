/*
 * Binds a text input layout made of a text input field, the layout around it, a container, and
 * hint and error labels under a LinearLayout root. The inflate methods build the layout and pass
 * the root to bind, which finds each of the five children by id and throws, naming the first
 * missing one. A binding it returns holds every view, ready for callers to fill in.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.MyTextInputEditText;
import com.cybemex.hss.myverizon.atomic.views.atoms.TextInputLayoutAtom;

public final class FtTextViewAtomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView errorLabel;

  @NonNull
  public final LabelAtomView hintLabel;

  /**
   * Unlike the container fields in the other bindings, this one is a separate child found by its
   * own id, not the root view.
   */
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextInputLayoutAtom inputLayout;

  @NonNull
  public final MyTextInputEditText inputText;

  private FtTextViewAtomBinding(@NonNull LinearLayout rootView,
      @NonNull LabelAtomView errorLabel, @NonNull LabelAtomView hintLabel,
      @NonNull LinearLayout inputContainer, @NonNull TextInputLayoutAtom inputLayout,
      @NonNull MyTextInputEditText inputText) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.hintLabel = hintLabel;
    this.inputContainer = inputContainer;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtTextViewAtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtTextViewAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ft_text_view_atom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtTextViewAtomBinding bind(@NonNull View rootView) {
    int id;
    // Resource ids use underscore names while the fields use camelCase; the checks run
    // error_label, hint_label, input_container, input_layout, input_text, and a break keeps id at
    // the first that failed.
    missingId: {
      id = R.id.error_label;
      LabelAtomView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.hint_label;
      LabelAtomView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayoutAtom inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_text;
      // The field type is taken from the variable, so a view with this id must be of the
      // MyTextInputEditText class, or the assignment throws ClassCastException.
      MyTextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // Reached only with all five children found; the cast requires the root to be a
      // LinearLayout.
      return new FtTextViewAtomBinding((LinearLayout) rootView, errorLabel, hintLabel,
          inputContainer, inputLayout, inputText);
    }
    // For example, if hint_label is absent the block breaks with id equal to R.id.hint_label, and
    // the error label found just before is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
