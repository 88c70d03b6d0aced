/*
 * Binds a card layout holding two labels and two images, one of which sits inside its own
 * FrameLayout holder. After inflation, bind looks up name, number, topLeftImage,
 * topLeftImageHolder and topRightImage in that order. It builds the binding only if all five
 * exist; the first absent ID stops the checks and is reported in a NullPointerException. The root
 * must be a ConstraintLayout, and it is cast only after every lookup succeeds.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class CreditcardMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView name;

  @NonNull
  public final LabelAtomView number;

  @NonNull
  public final ImageAtomView topLeftImage;

  /**
   * Looked up separately from topLeftImage, so the image and its holding frame must each carry
   * their own ID in the layout.
   */
  @NonNull
  public final FrameLayout topLeftImageHolder;

  @NonNull
  public final ImageAtomView topRightImage;

  private CreditcardMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView name, @NonNull LabelAtomView number,
      @NonNull ImageAtomView topLeftImage, @NonNull FrameLayout topLeftImageHolder,
      @NonNull ImageAtomView topRightImage) {
    this.rootView = rootView;
    this.name = name;
    this.number = number;
    this.topLeftImage = topLeftImage;
    this.topLeftImageHolder = topLeftImageHolder;
    this.topRightImage = topRightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditcardMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params; the view is added by addView only when asked, and then parent
   * must not be null.
   */
  @NonNull
  public static CreditcardMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creditcard_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditcardMoleculeBinding bind(@NonNull View rootView) {

    // Set before each lookup so the exception names the missing view, for example R.id.number when
    // name exists but number does not.
    int id;
    missingId: {
      id = R.id.name;
      LabelAtomView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      LabelAtomView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.topLeftImage;
      ImageAtomView topLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImage == null) {
        break missingId;
      }

      id = R.id.topLeftImage_holder;
      FrameLayout topLeftImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImageHolder == null) {
        break missingId;
      }

      id = R.id.topRightImage;
      ImageAtomView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root of the wrong type surfaces as
      // ClassCastException only once every child was found.
      return new CreditcardMoleculeBinding((ConstraintLayout) rootView, name, number, topLeftImage,
          topLeftImageHolder, topRightImage);
    }
    // getResourceName yields the package-qualified name of the recorded ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
