/*
 * Wraps a ConstraintLayout layout that pairs a badge image with a headline, body and link
 * molecule. The inflate overloads inflate the layout and delegate to bind, which looks up both
 * children beneath the root and builds the holder only if both are present, otherwise throwing
 * with the missing id's resource name.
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

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeView;

public final class FtBadgeimageHbLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListOneColumnFullWidthTextAllTextLinkMoleculeView headlineBodyLink;

  @NonNull
  public final FTBadgeImageWithRoundBgView image;

  private FtBadgeimageHbLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListOneColumnFullWidthTextAllTextLinkMoleculeView headlineBodyLink,
      @NonNull FTBadgeImageWithRoundBgView image) {
    this.rootView = rootView;
    this.headlineBodyLink = headlineBodyLink;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtBadgeimageHbLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtBadgeimageHbLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; parent only contributes layout parameters unless
    // attachToParent asks for it to be added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_badgeimage_hb_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtBadgeimageHbLinkBinding bind(@NonNull View rootView) {
    int id;
    // headlineBodyLink is checked first, so a layout lacking both children reports
    // headlineBodyLink; image is searched only once the molecule is found.
    missingId: {
      id = R.id.headlineBodyLink;
      ListOneColumnFullWidthTextAllTextLinkMoleculeView headlineBodyLink = ViewBindings.findChildViewById(rootView, id);
      if (headlineBodyLink == null) {
        break missingId;
      }

      id = R.id.image;
      FTBadgeImageWithRoundBgView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type throws ClassCastException even when both
      // children exist.
      return new FtBadgeimageHbLinkBinding((ConstraintLayout) rootView, headlineBodyLink, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
