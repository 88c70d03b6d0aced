/*
 * Gives typed access to the three child views of the count-badge-with-image layout: two labels and
 * an image badge. Callers either inflate the layout, which hands the new root straight to bind, or
 * call bind on a root inflated elsewhere. bind either returns a binding with every field set or
 * throws. The root is kept as a RelativeLayout for getRoot.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTBadgeWithImageView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtDataCountBadgeWithImageMoleculeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelAtomView count;

  @NonNull
  public final LabelAtomView description;

  @NonNull
  public final FTBadgeWithImageView imageBadge;

  private FtDataCountBadgeWithImageMoleculeBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelAtomView count, @NonNull LabelAtomView description,
      @NonNull FTBadgeWithImageView imageBadge) {
    this.rootView = rootView;
    this.count = count;
    this.description = description;
    this.imageBadge = imageBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtDataCountBadgeWithImageMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtDataCountBadgeWithImageMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps root as the layout's own
    // root view. With attach true, inflate would return the parent, and bind would search and cast
    // the wrong view. attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ft_data_count_badge_with_image_molecule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtDataCountBadgeWithImageMoleculeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.count;
      LabelAtomView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.description;
      LabelAtomView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageBadge;
      FTBadgeWithImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, for example a root from another
      // layout.
      return new FtDataCountBadgeWithImageMoleculeBinding((RelativeLayout) rootView, count,
          description, imageBadge);
    }
    // A break lands here with id still set to the failed lookup. If count was found but
    // description was not, the message ends with the package:id/description name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
