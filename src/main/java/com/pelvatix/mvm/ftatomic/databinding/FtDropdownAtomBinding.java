/*
 * Binds the dropdown atom layout and exposes fourteen child views below a LinearLayoutCompat root.
 * Among them are an AutoCompleteTextView entry field, its TextInputLayout wrapper and container,
 * several icons, labels, and the title and trailing-icon containers. inflate creates the view tree
 * from the layout resource and hands its root to bind. bind resolves each child by ID in a fixed
 * alphabetical order. It builds the binding only when all fourteen are found, so callers never see
 * a partly filled binding. Either inflate overload gives a fresh view tree and binding per call.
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

public final class FtDropdownAtomBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageAtomView dropDownIcon;

  /**
   * The text input view itself, separate from the TextInputLayout that wraps it. Callers reach
   * each one through its own field, without searching from the wrapper.
   */
  @NonNull
  public final AutoCompleteTextView entryField;

  @NonNull
  public final RelativeLayout entryFieldContainer;

  /**
   * Found by its own ID, not derived from entryField, so a layout that drops this ID fails in bind
   * even if entryField is present.
   */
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

  /**
   * Private, so bind is the only way to obtain an instance. Argument order must match the call at
   * the end of bind. Two adjacent views of the same type, such as title and titleContainer's
   * neighbors, would compile even if swapped.
   */
  private FtDropdownAtomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageAtomView dropDownIcon, @NonNull AutoCompleteTextView entryField,
      @NonNull RelativeLayout entryFieldContainer, @NonNull TextInputLayout entryFieldLayout,
      @NonNull ImageAtomView errorIcon, @NonNull LabelAtomView errorText2,
      @NonNull LabelAtomView helperText, @NonNull ImageAtomView infotipIcon,
      @NonNull ImageAtomView leadingIcon, @NonNull LabelAtomView optionalText,
      @NonNull LabelAtomView title, @NonNull LinearLayoutCompat titleContainer,
      @NonNull ImageAtomView trailingIcon,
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
    this.optionalText = optionalText;
    this.title = title;
    this.titleContainer = titleContainer;
    this.trailingIcon = trailingIcon;
    this.trailingIconsContainer = trailingIconsContainer;
  }

  /**
   * Returns the same root that bind received, narrowed to LinearLayoutCompat. Callers add this
   * view to a screen or container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FtDropdownAtomBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not turned into layout params. Use
    // the three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtDropdownAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_dropdown_atom, parent, false);
    // Adding root after inflation, rather than inflating with attach true, keeps root as this
    // layout's root. An attached inflate would return parent instead. A true flag with a null
    // parent throws, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtDropdownAtomBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing ID, and later
    // lookups are skipped. So if both errorIcon and title are missing, only errorIcon is reported.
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

      // Reached only after all fourteen lookups return non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayoutCompat.
      return new FtDropdownAtomBinding((LinearLayoutCompat) rootView, dropDownIcon, entryField,
          entryFieldContainer, entryFieldLayout, errorIcon, errorText2, helperText, infotipIcon,
          leadingIcon, optionalText, title, titleContainer, trailingIcon, trailingIconsContainer);
    }
    // Only a break reaches this line. If trailingIcon is missing, id equals R.id.trailingIcon, and
    // the exception message ends with the package:id/trailingIcon name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
