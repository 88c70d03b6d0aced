/*
 * Binds a multiline text-entry layout whose root is a LinearLayoutCompat, exposing eight required
 * descendants as typed fields. These are the edit field and its containers, label views, an info
 * icon and a title container. The inflate overloads create the tree and pass it to bind. bind
 * resolves every ID in a fixed order and throws on the first one missing. Because lookups search
 * the whole subtree below the root, views nested inside containers resolve the same way as direct
 * children. An instance therefore always holds a complete, non-null set of references into a
 * single tree.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

/**
 * Unlike most sibling bindings, the root here is a LinearLayoutCompat, so getRoot and the cast in
 * bind use that type.
 */
public final class FtMultilineEditTextAtomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText entryField;

  @NonNull
  public final RelativeLayout entryFieldContainer;

  @NonNull
  public final TextInputLayout entryFieldLayout;

  /**
   * Bound like the other labels; its presence is required, as a missing errorText2 ID aborts
   * binding.
   */
  @NonNull
  public final LabelAtomView errorText2;

  @NonNull
  public final ImageAtomView infotipIcon;

  @NonNull
  public final LabelAtomView optionalText;

  @NonNull
  public final LabelAtomView title;

  /**
   * A LinearLayoutCompat distinct from the root, found by ID below it; the root itself is never
   * matched by these lookups.
   */
  @NonNull
  public final LinearLayoutCompat titleContainer;

  /**
   * Takes nine views in a fixed parameter order that bind must match, since several share a type.
   * Swapping two LabelAtomView arguments would compile yet bind the wrong label.
   */
  private FtMultilineEditTextAtomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText entryField, @NonNull RelativeLayout entryFieldContainer,
      @NonNull TextInputLayout entryFieldLayout, @NonNull LabelAtomView errorText2,
      @NonNull ImageAtomView infotipIcon, @NonNull LabelAtomView optionalText,
      @NonNull LabelAtomView title, @NonNull LinearLayoutCompat titleContainer) {
    this.rootView = rootView;
    this.entryField = entryField;
    this.entryFieldContainer = entryFieldContainer;
    this.entryFieldLayout = entryFieldLayout;
    this.errorText2 = errorText2;
    this.infotipIcon = infotipIcon;
    this.optionalText = optionalText;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FtMultilineEditTextAtomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtMultilineEditTextAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the LinearLayoutCompat root that bind
    // expects rather than parent.
    View root = inflater.inflate(R.layout.ft_multiline_edit_text_atom, parent, false);
    if (attachToParent) {
      // Attaching by hand here needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtMultilineEditTextAtomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.entryField;
      // Lookups run top to bottom in field order, so the first missing ID in that order decides
      // the exception message.
      TextInputEditText entryField = ViewBindings.findChildViewById(rootView, id);
      if (entryField == null) {
        break missingId;
      }

      id = R.id.entryFieldContainer;
      RelativeLayout entryFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryFieldContainer == null) {
        break missingId;
      }

      id = R.id.entryFieldLayout;
      TextInputLayout entryFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryFieldLayout == null) {
        break missingId;
      }

      id = R.id.errorText2;
      LabelAtomView errorText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorText2 == null) {
        break missingId;
      }

      id = R.id.infotipIcon;
      ImageAtomView infotipIcon = ViewBindings.findChildViewById(rootView, id);
      if (infotipIcon == null) {
        break missingId;
      }

      id = R.id.optionalText;
      LabelAtomView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayoutCompat titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The three LabelAtomView values must stay in errorText2, optionalText, title order to match
      // the constructor. The root cast to LinearLayoutCompat runs only after all eight lookups
      // succeed.
      return new FtMultilineEditTextAtomBinding((LinearLayoutCompat) rootView, entryField,
          entryFieldContainer, entryFieldLayout, errorText2, infotipIcon, optionalText, title,
          titleContainer);
    }
    // id still equals the failed lookup's ID. For example, if the first five views resolve but
    // optionalText does not, the message names R.id.optionalText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
