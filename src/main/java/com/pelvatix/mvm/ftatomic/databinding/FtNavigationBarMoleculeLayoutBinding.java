/*
 * Binds a navigation-bar layout with a RelativeLayout root, exposing its button containers,
 * navigation and cancel-search buttons, search field, title views and a line as typed fields.
 * inflate builds the tree without attaching, optionally adds it to a parent and passes it to bind.
 * bind resolves each child by ID in a fixed order, throwing with the first missing ID's resource
 * name. toolbarContent is not looked up; it is the root itself, so getRoot and that field return
 * the same object. An instance exists only when all eight looked-up views are found.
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

import com.google.android.material.textfield.TextInputEditText;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.NavigationImageButtonAtomView;

public final class FtNavigationBarMoleculeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigationImageButtonAtomView cancelSearchIcon;

  @NonNull
  public final LinearLayout leftButtonContainer;

  @NonNull
  public final NavigationImageButtonAtomView navButton;

  @NonNull
  public final LinearLayout rightButtonContainer;

  @NonNull
  public final TextInputEditText searchTextField;

  @NonNull
  public final LinearLayout titleViewContainer;

  /**
   * Same object as rootView, assigned in bind from the root rather than found by a lookup.
   */
  @NonNull
  public final RelativeLayout toolbarContent;

  @NonNull
  public final LineAtomView toolbarLine;

  @NonNull
  public final LabelAtomView toolbarTitle;

  /**
   * Parameters two through ten must be passed in this order; the LinearLayout and
   * NavigationImageButtonAtomView pairs would compile if swapped but bind the wrong views.
   */
  private FtNavigationBarMoleculeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigationImageButtonAtomView cancelSearchIcon,
      @NonNull LinearLayout leftButtonContainer, @NonNull NavigationImageButtonAtomView navButton,
      @NonNull LinearLayout rightButtonContainer, @NonNull TextInputEditText searchTextField,
      @NonNull LinearLayout titleViewContainer, @NonNull RelativeLayout toolbarContent,
      @NonNull LineAtomView toolbarLine, @NonNull LabelAtomView toolbarTitle) {
    this.rootView = rootView;
    this.cancelSearchIcon = cancelSearchIcon;
    this.leftButtonContainer = leftButtonContainer;
    this.navButton = navButton;
    this.rightButtonContainer = rightButtonContainer;
    this.searchTextField = searchTextField;
    this.titleViewContainer = titleViewContainer;
    this.toolbarContent = toolbarContent;
    this.toolbarLine = toolbarLine;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtNavigationBarMoleculeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtNavigationBarMoleculeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's RelativeLayout root, which bind then
    // casts and reuses as toolbarContent.
    View root = inflater.inflate(R.layout.ft_navigation_bar_molecule_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtNavigationBarMoleculeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Most IDs here are snake_case while the fields are camelCase, so the exception message
      // shows names like cancel_search_icon rather than the field name. titleViewContainer is the
      // exception, keeping the same name in both.
      id = R.id.cancel_search_icon;
      NavigationImageButtonAtomView cancelSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchIcon == null) {
        break missingId;
      }

      id = R.id.left_button_container;
      LinearLayout leftButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonContainer == null) {
        break missingId;
      }

      id = R.id.nav_button;
      NavigationImageButtonAtomView navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.right_button_container;
      LinearLayout rightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonContainer == null) {
        break missingId;
      }

      id = R.id.search_text_field;
      TextInputEditText searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.titleViewContainer;
      LinearLayout titleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleViewContainer == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById searches only below the root and could
      // never return it. The cast also means a root of another type throws ClassCastException
      // here, before the last two lookups, without setting id.
      RelativeLayout toolbarContent = (RelativeLayout) rootView;

      id = R.id.toolbar_line;
      LineAtomView toolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLine == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      LabelAtomView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as toolbarContent, so both fields refer
      // to the same RelativeLayout.
      return new FtNavigationBarMoleculeLayoutBinding((RelativeLayout) rootView,
          cancelSearchIcon, leftButtonContainer, navButton, rightButtonContainer, searchTextField,
          titleViewContainer, toolbarContent, toolbarLine, toolbarTitle);
    }
    // id names the failed lookup. For example, a missing toolbar_line after the root cast succeeds
    // reports toolbar_line's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
