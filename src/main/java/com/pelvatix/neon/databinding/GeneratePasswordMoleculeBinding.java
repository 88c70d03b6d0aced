/*
 * Connects the views of the generate_password_molecule layout to typed fields so callers can reach
 * them without doing their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind(). bind() finds fifteen required child views by id, takes the root itself as
 * container, and passes everything to the private constructor. If any child is absent, bind()
 * throws instead of returning a partial object, so every public field of a returned instance is
 * non-null. The instance holds no other state, and getRoot() returns the same ConstraintLayout
 * that container refers to.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.atoms.FTDropDownAtomView;
import com.pelvatix.fintech.atomic.views.atoms.FTRadioBoxAtomView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ExternalLinkMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView;
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView;

public final class GeneratePasswordMoleculeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExternalLinkMoleculeView accordionLink;

  @NonNull
  public final ConstraintLayout advancedOptions;

  /**
   * Same object as rootView: bind() casts the root instead of searching for it, so changes made
   * through container show up on getRoot()'s view too.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FTDropDownAtomView dropDownView;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final View line;

  @NonNull
  public final FTRadioBoxAtomView lowercase;

  @NonNull
  public final FTRadioBoxAtomView numbers;

  @NonNull
  public final LabelAtomView optionsLabel;

  @NonNull
  public final HeadlineBodyMoleculeView password;

  @NonNull
  public final ImageButtonMoleculeView refreshButton;

  @NonNull
  public final ButtonAtomView saveButton;

  @NonNull
  public final FTRadioBoxAtomView similarChars;

  @NonNull
  public final FTRadioBoxAtomView symbols;

  @NonNull
  public final LabelAtomView title;

  @NonNull
  public final FTRadioBoxAtomView uppercase;

  /**
   * Builds a tree with no parent, so LayoutInflater ignores the root's own layout params; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static GeneratePasswordMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneratePasswordMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so root is this layout's own view and not parent; here
    // parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.generate_password_molecule, parent, false);
    // Attaching happens after inflation and before binding; a true attachToParent with a null
    // parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneratePasswordMoleculeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.accordionLink;
      // findChildViewById searches the views below rootView and returns null when none of them has
      // this id.
      ExternalLinkMoleculeView accordionLink = ViewBindings.findChildViewById(rootView, id);
      if (accordionLink == null) {
        break missingId;
      }

      id = R.id.advancedOptions;
      ConstraintLayout advancedOptions = ViewBindings.findChildViewById(rootView, id);
      if (advancedOptions == null) {
        break missingId;
      }

      // No lookup for the root: the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dropDownView;
      FTDropDownAtomView dropDownView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownView == null) {
        break missingId;
      }

      id = R.id.grid;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lowercase;
      FTRadioBoxAtomView lowercase = ViewBindings.findChildViewById(rootView, id);
      if (lowercase == null) {
        break missingId;
      }

      id = R.id.numbers;
      FTRadioBoxAtomView numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }

      id = R.id.optionsLabel;
      LabelAtomView optionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionsLabel == null) {
        break missingId;
      }

      id = R.id.password;
      HeadlineBodyMoleculeView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButtonMoleculeView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ButtonAtomView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.similarChars;
      FTRadioBoxAtomView similarChars = ViewBindings.findChildViewById(rootView, id);
      if (similarChars == null) {
        break missingId;
      }

      id = R.id.symbols;
      FTRadioBoxAtomView symbols = ViewBindings.findChildViewById(rootView, id);
      if (symbols == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uppercase;
      FTRadioBoxAtomView uppercase = ViewBindings.findChildViewById(rootView, id);
      if (uppercase == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView goes to the constructor twice,
      // once as the root and once as container.
      return new GeneratePasswordMoleculeBinding((ConstraintLayout) rootView, accordionLink,
          advancedOptions, container, dropDownView, grid, line, lowercase, numbers, optionsLabel,
          password, refreshButton, saveButton, similarChars, symbols, title, uppercase);
    }
    // Lookups run in field order and the first miss wins. For example, a layout lacking saveButton
    // but holding every earlier view leaves id at R.id.saveButton, so the message ends in the full
    // resource name <package>:id/saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate() and bind() are not
    // forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so instances come only from bind(), which has already checked every view argument for
   * null.
   */
  private GeneratePasswordMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExternalLinkMoleculeView accordionLink, @NonNull ConstraintLayout advancedOptions,
      @NonNull ConstraintLayout container, @NonNull FTDropDownAtomView dropDownView,
      @NonNull GridLayout grid, @NonNull View line, @NonNull FTRadioBoxAtomView lowercase,
      @NonNull FTRadioBoxAtomView numbers, @NonNull LabelAtomView optionsLabel,
      @NonNull HeadlineBodyMoleculeView password, @NonNull ImageButtonMoleculeView refreshButton,
      @NonNull ButtonAtomView saveButton, @NonNull FTRadioBoxAtomView similarChars,
      @NonNull FTRadioBoxAtomView symbols, @NonNull LabelAtomView title,
      @NonNull FTRadioBoxAtomView uppercase) {
    this.rootView = rootView;
    this.accordionLink = accordionLink;
    this.advancedOptions = advancedOptions;
    this.container = container;
    this.dropDownView = dropDownView;
    this.grid = grid;
    this.line = line;
    this.lowercase = lowercase;
    this.numbers = numbers;
    this.optionsLabel = optionsLabel;
    this.password = password;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.similarChars = similarChars;
    this.symbols = symbols;
    this.title = title;
    this.uppercase = uppercase;
  }

  /**
   * Narrows ViewBinding's View return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
