/*
 * Binds the browse_file_select_view layout, collecting from under a ConstraintLayout root a
 * ButtonAtomView, two FTEditTextAtomView fields, an FTDropDownAtomView and a nested
 * ConstraintLayout. inflate creates the tree and passes its root to bind. bind resolves the five
 * ids in order and throws on the first absent one, so every field of a returned binding is set.
 * Nothing here wires the views together; callers read the fields and add behaviour themselves.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.atoms.FTDropDownAtomView;
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;

public final class BrowseFileSelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonAtomView browseBtn;

  @NonNull
  public final FTEditTextAtomView fileNameSetter;

  @NonNull
  public final FTDropDownAtomView fileSpinner;

  /**
   * A ConstraintLayout found by the id ll_child, separate from the root ConstraintLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llChild;

  @NonNull
  public final FTEditTextAtomView password;

  /**
   * Private, so instances come only from bind, after all five lookups have passed.
   */
  private BrowseFileSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonAtomView browseBtn, @NonNull FTEditTextAtomView fileNameSetter,
      @NonNull FTDropDownAtomView fileSpinner, @NonNull ConstraintLayout llChild,
      @NonNull FTEditTextAtomView password) {
    this.rootView = rootView;
    this.browseBtn = browseBtn;
    this.fileNameSetter = fileNameSetter;
    this.fileSpinner = fileSpinner;
    this.llChild = llChild;
    this.password = password;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseFileSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseFileSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only sets the root's layout params. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.browse_file_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run browse_btn, file_name_setter, file_spinner, ll_child, password. With both
   * file_spinner and password absent, the error names file_spinner. The root must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static BrowseFileSelectViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.browse_btn;
      ButtonAtomView browseBtn = ViewBindings.findChildViewById(rootView, id);
      if (browseBtn == null) {
        break missingId;
      }

      id = R.id.file_name_setter;
      FTEditTextAtomView fileNameSetter = ViewBindings.findChildViewById(rootView, id);
      if (fileNameSetter == null) {
        break missingId;
      }

      id = R.id.file_spinner;
      FTDropDownAtomView fileSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fileSpinner == null) {
        break missingId;
      }

      id = R.id.ll_child;
      ConstraintLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = R.id.password;
      FTEditTextAtomView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null.
      return new BrowseFileSelectViewBinding((ConstraintLayout) rootView, browseBtn, fileNameSetter,
          fileSpinner, llChild, password);
    }
    // Because id was set before each search, it names the first view that failed, and
    // getResourceName converts it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
