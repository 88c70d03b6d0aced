/*
 * Binds the idcard_molecue_layout views to typed fields. inflate() builds the tree and passes its
 * root to bind(), which finds the image, its background frame, three rows and a title by id.
 * bind() takes the root itself as parent and hands all of these to the private constructor, or
 * throws on the first view it cannot find.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class IdcardMolecueLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageAtomView image;

  @NonNull
  public final FrameLayout imageBackground;

  /**
   * Not looked up: bind() sets it to the root, so parent and getRoot() are the same
   * RelativeLayout; it is unrelated to inflate()'s parent argument.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LabelAtomView title;

  @NonNull
  public static IdcardMolecueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the new root detached and
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardMolecueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done separately below, so root is always
    // this layout's own view.
    View root = inflater.inflate(R.layout.idcard_molecue_layout, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardMolecueLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.image;
      ImageAtomView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_background;
      FrameLayout imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IdcardMolecueLayoutBinding((RelativeLayout) rootView, image, imageBackground,
          parent, row1, row2, row3, title);
    }
    // Example: if row2 is absent, the lookups stop there and id still holds R.id.row2. The message
    // therefore ends in <package>:id/row2, even if row3 or title are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private IdcardMolecueLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageAtomView image, @NonNull FrameLayout imageBackground,
      @NonNull RelativeLayout parent, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LabelAtomView title) {
    // Fields are final and set only here, so a binding always refers to the views found in one
    // bind() call.
    this.rootView = rootView;
    this.image = image;
    this.imageBackground = imageBackground;
    this.parent = parent;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
