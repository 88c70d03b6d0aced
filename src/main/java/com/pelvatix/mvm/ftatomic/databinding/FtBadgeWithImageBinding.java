/*
 * Binds a badge layout whose LinearLayout root also serves as its alert bar container, alongside
 * an image and a label view. bind reuses the root for both rootView and alertBarContainer, then
 * looks up the two children and throws if either is absent.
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

public final class FtBadgeWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout alertBarContainer;

  @NonNull
  public final ImageAtomView image;

  @NonNull
  public final LabelAtomView label;

  private FtBadgeWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertBarContainer, @NonNull ImageAtomView image,
      @NonNull LabelAtomView label) {
    this.rootView = rootView;
    this.alertBarContainer = alertBarContainer;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtBadgeWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtBadgeWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; the root is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ft_badge_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtBadgeWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched for and can never be
      // the reported missing id; id is set only by the lookups below.
      LinearLayout alertBarContainer = (LinearLayout) rootView;

      id = R.id.image;
      // image is looked up before label, so the exception names image when both are absent.
      ImageAtomView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      LabelAtomView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FtBadgeWithImageBinding((LinearLayout) rootView, alertBarContainer, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
