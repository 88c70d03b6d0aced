/*
 * Gives typed access to the ft_carousel_card layout: an arrow image, a badge image, date,
 * description and title labels, and the ConstraintLayout root. inflate builds the tree and passes
 * it to bind, which looks up the five children by ID and returns a binding, or throws naming the
 * first one it cannot find. cardContainer is not looked up by ID; bind sets it to the root, so it
 * and getRoot() return the same view.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtCarouselCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final LabelAtomView date;

  @NonNull
  public final LabelAtomView description;

  @NonNull
  public final FTBadgeImageWithRoundBgView image;

  @NonNull
  public final LabelAtomView title;

  private FtCarouselCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull ConstraintLayout cardContainer,
      @NonNull LabelAtomView date, @NonNull LabelAtomView description,
      @NonNull FTBadgeImageWithRoundBgView image, @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardContainer = cardContainer;
    this.date = date;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned; attachToParent then adds it,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_carousel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCarouselCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.arrow;
      // The result is cast to the declared variable type, so a view of another class under this ID
      // fails with ClassCastException rather than a null.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Cast without an ID check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after arrow is found.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

      id = R.id.date;
      LabelAtomView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      LabelAtomView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      FTBadgeImageWithRoundBgView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FtCarouselCardBinding((ConstraintLayout) rootView, arrow, cardContainer, date,
          description, image, title);
    }
    // id is whichever lookup broke out, e.g. R.id.image if arrow, date and description exist but
    // image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
