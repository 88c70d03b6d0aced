/*
 * Wraps the search_text_field_layout layout, a RelativeLayout root holding a button, a divider,
 * close and search images, and a text input field. inflate creates the root, attaches it only on
 * request, and delegates to bind. bind resolves the five children one by one in a fixed order and
 * stops at the first that is absent, throwing a NullPointerException that names it. A holder
 * therefore exists only when all five views were found.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;

public final class SearchTextFieldLayoutBinding implements ViewBinding {
  /**
   * bind casts the bound view to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonAtomView button;

  /**
   * Plain View, so any view type with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TextInputEditText searchTextField;

  @NonNull
  public static SearchTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTextFieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root. Attaching, done by hand next, needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.search_text_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private SearchTextFieldLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonAtomView button, @NonNull View divider, @NonNull ImageView imgClose,
      @NonNull ImageView imgSearch, @NonNull TextInputEditText searchTextField) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.imgClose = imgClose;
    this.imgSearch = imgSearch;
    this.searchTextField = searchTextField;
  }

  @NonNull
  public static SearchTextFieldLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported. For example, if only search_text_field is
    // missing, the first four lookups succeed, id ends as R.id.search_text_field, and the message
    // names it. If several are missing, the earliest in this order is named.
    missingId: {
      id = R.id.button;
      ButtonAtomView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_close;
      // The field is named imgClose, but the id looked up is img_close, so a view must carry
      // exactly that id.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_Search;
      // The id has a capital S: img_Search. A view whose id is img_search would not match.
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.search_text_field;
      // Must be a TextInputEditText or a subclass, because the result is stored in a field of that
      // type.
      TextInputEditText searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      return new SearchTextFieldLayoutBinding((RelativeLayout) rootView, button, divider, imgClose,
          imgSearch, searchTextField);
    }
    // Reached only through a break, with id holding the failed child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
