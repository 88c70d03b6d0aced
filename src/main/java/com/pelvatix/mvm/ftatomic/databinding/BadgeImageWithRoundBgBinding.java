/*
 * Binds the badge_image_with_round_bg layout and exposes its badge image, the root
 * ConstraintLayout as mainContainer, and the middle FT image view as typed fields. inflate builds
 * the view tree and passes it to bind. bind checks badgeImage and then middleFTImage, in that
 * order, and throws a NullPointerException that names the first id it cannot find.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.atoms.FTImageAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;

public final class BadgeImageWithRoundBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageAtomView badgeImage;

  /**
   * Same instance as rootView, obtained by casting the root.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final FTImageAtomView middleFTImage;

  private BadgeImageWithRoundBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageAtomView badgeImage, @NonNull ConstraintLayout mainContainer,
      @NonNull FTImageAtomView middleFTImage) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.mainContainer = mainContainer;
    this.middleFTImage = middleFTImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeImageWithRoundBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgeImageWithRoundBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters during inflation only; the separate addView keeps root as
    // the layout's own ConstraintLayout for bind.
    View root = inflater.inflate(R.layout.badge_image_with_round_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeImageWithRoundBgBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break leaves id holding that view's id; if only middleFTImage is absent,
    // for example, the message names middleFTImage and not badgeImage.
    missingId: {
      id = R.id.badgeImage;
      ImageAtomView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before middleFTImage
      // is looked up.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.middleFTImage;
      FTImageAtomView middleFTImage = ViewBindings.findChildViewById(rootView, id);
      if (middleFTImage == null) {
        break missingId;
      }

      return new BadgeImageWithRoundBgBinding((ConstraintLayout) rootView, badgeImage,
          mainContainer, middleFTImage);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
