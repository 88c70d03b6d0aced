/*
 * Binds the edit-text atom layout: a title row, an entry field inside its container and input
 * layout, leading, trailing, dropdown, error and infotip icons, a trailing link, and helper,
 * error, optional and count labels. inflate builds the view tree and hands its root to bind. bind
 * looks up every child, casts the root and calls the private constructor, and callers then read
 * the public final fields and getRoot. Nothing here is optional: a layout lacking any of the
 * sixteen children fails to bind.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView;

public final class FtEditTextAtomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LabelAtomView countText;

  @NonNull
  public final ImageAtomView dropDownIcon;

  @NonNull
  public final TextInputEditText entryField;

  @NonNull
  public final RelativeLayout entryFieldContainer;

  @NonNull
  public final TextInputLayout entryFieldLayout;

  @NonNull
  public final ImageAtomView errorIcon;

  @NonNull
  public final LabelAtomView errorText2;

  @NonNull
  public final LabelAtomView helperText;

  @NonNull
  public final ImageAtomView infotipIcon;

  @NonNull
  public final ImageAtomView leadingIcon;

  @NonNull
  public final LabelAtomView optionalText;

  @NonNull
  public final LabelAtomView title;

  @NonNull
  public final LinearLayoutCompat titleContainer;

  @NonNull
  public final ImageAtomView trailingIcon;

  @NonNull
  public final LinearLayoutCompat trailingIconsContainer;

  @NonNull
  public final LinkAtomView trailingLink;

  /**
   * With no parent, the root gets no layout params from a container until it is added somewhere.
   */
  @NonNull
  public static FtEditTextAtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtEditTextAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added below only on request, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.ft_edit_text_atom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Five parameters are LabelAtomView and five are ImageAtomView, so bind must pass its arguments
   * in exactly this order. A swap still compiles but wires, for example, helperText to the
   * errorText2 view.
   */
  private FtEditTextAtomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LabelAtomView countText, @NonNull ImageAtomView dropDownIcon,
      @NonNull TextInputEditText entryField, @NonNull RelativeLayout entryFieldContainer,
      @NonNull TextInputLayout entryFieldLayout, @NonNull ImageAtomView errorIcon,
      @NonNull LabelAtomView errorText2, @NonNull LabelAtomView helperText,
      @NonNull ImageAtomView infotipIcon, @NonNull ImageAtomView leadingIcon,
      @NonNull LabelAtomView optionalText, @NonNull LabelAtomView title,
      @NonNull LinearLayoutCompat titleContainer, @NonNull ImageAtomView trailingIcon,
      @NonNull LinearLayoutCompat trailingIconsContainer, @NonNull LinkAtomView trailingLink) {
    this.rootView = rootView;
    this.countText = countText;
    this.dropDownIcon = dropDownIcon;
    this.entryField = entryField;
    this.entryFieldContainer = entryFieldContainer;
    this.entryFieldLayout = entryFieldLayout;
    this.errorIcon = errorIcon;
    this.errorText2 = errorText2;
    this.helperText = helperText;
    this.infotipIcon = infotipIcon;
    this.leadingIcon = leadingIcon;
    this.optionalText = optionalText;
    this.title = title;
    this.titleContainer = titleContainer;
    this.trailingIcon = trailingIcon;
    this.trailingIconsContainer = trailingIconsContainer;
    this.trailingLink = trailingLink;
  }

  @NonNull
  public static FtEditTextAtomBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order written, and id is overwritten before each one. If both errorIcon
    // and title were absent, errorIcon is checked first, so its name is the one reported.
    missingId: {
      id = R.id.countText;
      // findChildViewById returns null when no view with the id is found under rootView. Its
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      LabelAtomView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dropDownIcon;
      ImageAtomView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.entryField;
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

      id = R.id.errorIcon;
      ImageAtomView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText2;
      LabelAtomView errorText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorText2 == null) {
        break missingId;
      }

      id = R.id.helperText;
      LabelAtomView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.infotipIcon;
      ImageAtomView infotipIcon = ViewBindings.findChildViewById(rootView, id);
      if (infotipIcon == null) {
        break missingId;
      }

      id = R.id.leadingIcon;
      ImageAtomView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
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

      id = R.id.trailingIcon;
      ImageAtomView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.trailingIconsContainer;
      LinearLayoutCompat trailingIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailingIconsContainer == null) {
        break missingId;
      }

      id = R.id.trailingLink;
      LinkAtomView trailingLink = ViewBindings.findChildViewById(rootView, id);
      if (trailingLink == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayoutCompat throws ClassCastException
      // only after all sixteen lookups have succeeded.
      return new FtEditTextAtomBinding((LinearLayoutCompat) rootView, countText, dropDownIcon,
          entryField, entryFieldContainer, entryFieldLayout, errorIcon, errorText2, helperText,
          infotipIcon, leadingIcon, optionalText, title, titleContainer, trailingIcon,
          trailingIconsContainer, trailingLink);
    }
    // getResourceName turns the numeric id into a package:type/entry string. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
