/*
 * Binds the dropdown filter layout: fifteen child views below a LinearLayoutCompat root. The
 * fields and the order of lookups match FtDropdownAtomBinding, plus a leadingText label checked
 * between leadingIcon and optionalText. inflate creates the views from the filter layout resource
 * and passes the root to bind. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find. Callers that handle both dropdown
 * bindings must take care, because the two types share no common supertype beyond ViewBinding.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtDropdownFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageAtomView dropDownIcon;

  @NonNull
  public final AutoCompleteTextView entryField;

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

  /**
   * Exists only in this binding. A layout without this ID fails bind here, even when every view
   * shared with the dropdown atom layout is present.
   */
  @NonNull
  public final LabelAtomView leadingText;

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

  /**
   * Private, so instances come only from bind. The parameter order must match the constructor call
   * at the end of bind. Many neighbors share a type, so a swap would still compile.
   */
  private FtDropdownFilterViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageAtomView dropDownIcon, @NonNull AutoCompleteTextView entryField,
      @NonNull RelativeLayout entryFieldContainer, @NonNull TextInputLayout entryFieldLayout,
      @NonNull ImageAtomView errorIcon, @NonNull LabelAtomView errorText2,
      @NonNull LabelAtomView helperText, @NonNull ImageAtomView infotipIcon,
      @NonNull ImageAtomView leadingIcon, @NonNull LabelAtomView leadingText,
      @NonNull LabelAtomView optionalText, @NonNull LabelAtomView title,
      @NonNull LinearLayoutCompat titleContainer, @NonNull ImageAtomView trailingIcon,
      @NonNull LinearLayoutCompat trailingIconsContainer) {
    this.rootView = rootView;
    this.dropDownIcon = dropDownIcon;
    this.entryField = entryField;
    this.entryFieldContainer = entryFieldContainer;
    this.entryFieldLayout = entryFieldLayout;
    this.errorIcon = errorIcon;
    this.errorText2 = errorText2;
    this.helperText = helperText;
    this.infotipIcon = infotipIcon;
    this.leadingIcon = leadingIcon;
    this.leadingText = leadingText;
    this.optionalText = optionalText;
    this.title = title;
    this.titleContainer = titleContainer;
    this.trailingIcon = trailingIcon;
    this.trailingIconsContainer = trailingIconsContainer;
  }

  /**
   * Hands back the root passed to bind, narrowed to LinearLayoutCompat, for adding to a container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FtDropdownFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets no parent, so no layout params are built from the root's layout_
    // attributes. The view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtDropdownFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added separately, so root remains the filter
    // layout's root, which bind needs. attachToParent true needs a non-null parent, because
    // addView is called on it without a check.
    View root = inflater.inflate(R.layout.ft_dropdown_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtDropdownFilterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported below.
    int id;
    // The order of lookups decides which ID is reported when several are missing. A break skips
    // every later lookup and the return, and jumps to the error path.
    missingId: {
      id = R.id.dropDownIcon;
      ImageAtomView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.entryField;
      AutoCompleteTextView entryField = ViewBindings.findChildViewById(rootView, id);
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

      // This check lies between leadingIcon and optionalText. If both leadingText and optionalText
      // are missing, the message names leadingText.
      id = R.id.leadingText;
      LabelAtomView leadingText = ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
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

      // Reached only when all fifteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat, such as a root taken from another layout.
      return new FtDropdownFilterViewBinding((LinearLayoutCompat) rootView, dropDownIcon,
          entryField, entryFieldContainer, entryFieldLayout, errorIcon, errorText2, helperText,
          infotipIcon, leadingIcon, leadingText, optionalText, title, titleContainer, trailingIcon,
          trailingIconsContainer);
    }
    // Example: if the lookups succeed through helperText but infotipIcon is missing, id holds
    // R.id.infotipIcon. The thrown message then ends with that resource's package:id/infotipIcon
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
