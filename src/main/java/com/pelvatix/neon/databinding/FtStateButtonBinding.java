/*
 * Binds a LinearLayout-rooted button layout with a left image, a right image and a title label.
 * buttonContainer is the root itself rather than a looked-up child, so getRoot and buttonContainer
 * return the same object. bind checks leftImage, rightImage and title in that order and throws a
 * NullPointerException naming the first absent one.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtStateButtonBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageAtomView leftImage;

  @NonNull
  public final ImageAtomView rightImage;

  @NonNull
  public final LabelAtomView title;

  private FtStateButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull ImageAtomView leftImage,
      @NonNull ImageAtomView rightImage, @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtStateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtStateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ft_state_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtStateButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view error.
      LinearLayout buttonContainer = (LinearLayout) rootView;

      id = R.id.leftImage;
      ImageAtomView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageAtomView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FtStateButtonBinding((LinearLayout) rootView, buttonContainer, leftImage,
          rightImage, title);
    }
    // If title alone is absent, id is still R.id.title from the last lookup, and the message ends
    // with its resource name, such as ...:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
