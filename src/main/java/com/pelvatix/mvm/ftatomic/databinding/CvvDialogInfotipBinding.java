/*
 * Binds the cvv_dialog_infotip layout: a LinearLayout root holding two ImageAtomView images and
 * two LabelAtomView texts, arranged as left and right pairs. The inflate overloads inflate the
 * layout and hand its root to bind, and bind can also be called on an existing view. bind checks
 * leftImage, leftText, rightImage and rightText in that order and creates the instance only when
 * all four are present, so no field is null. If any is absent, it throws NullPointerException
 * naming the first missing id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class CvvDialogInfotipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageAtomView leftImage;

  @NonNull
  public final LabelAtomView leftText;

  @NonNull
  public final ImageAtomView rightImage;

  @NonNull
  public final LabelAtomView rightText;

  private CvvDialogInfotipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageAtomView leftImage, @NonNull LabelAtomView leftText,
      @NonNull ImageAtomView rightImage, @NonNull LabelAtomView rightText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.leftText = leftText;
    this.rightImage = rightImage;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvvDialogInfotipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvvDialogInfotipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the root, not the parent. addView then attaches it,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cvv_dialog_infotip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvDialogInfotipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves the failing id for the message. If
    // rightImage and rightText are both missing, only rightImage is reported because it is checked
    // first.
    missingId: {
      id = R.id.leftImage;
      ImageAtomView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.leftText;
      LabelAtomView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageAtomView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rightText;
      LabelAtomView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new CvvDialogInfotipBinding((LinearLayout) rootView, leftImage, leftText, rightImage,
          rightText);
    }
    // Converts the int id into its resource name so the exception reads as a view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
