/*
 * Binds the details header layout, whose ConstraintLayout root holds an account image, a heart
 * button, a title and a subtitle. inflate turns the layout resource into views and passes the root
 * to bind. bind finds each child by ID in the order accountImage, heartButton, subtitle, title.
 * bind returns a binding only when all four are present. Otherwise it throws a
 * NullPointerException that names the first missing ID.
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
import com.pelvatix.fintech.atomic.views.atoms.FTHeartAtomView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTBadgeImageWithRoundBgView accountImage;

  @NonNull
  public final FTHeartAtomView heartButton;

  @NonNull
  public final LabelAtomView subtitle;

  @NonNull
  public final LabelAtomView title;

  private FtDetailsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTBadgeImageWithRoundBgView accountImage, @NonNull FTHeartAtomView heartButton,
      @NonNull LabelAtomView subtitle, @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.heartButton = heartButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. That keeps root as the header's own root.
    View root = inflater.inflate(R.layout.ft_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtDetailsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported below.
    int id;
    // Any break out of this labeled block skips the return below and jumps to the error path.
    // Leaving the block normally is not possible, because it ends in a return.
    missingId: {
      id = R.id.accountImage;
      FTBadgeImageWithRoundBgView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.heartButton;
      FTHeartAtomView heartButton = ViewBindings.findChildViewById(rootView, id);
      if (heartButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      LabelAtomView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a ConstraintLayout. Binding a view
      // from a different layout fails here, not at a later field access.
      return new FtDetailsHeaderBinding((ConstraintLayout) rootView, accountImage, heartButton,
          subtitle, title);
    }
    // Example: if the accountImage and heartButton lookups succeed but subtitle's does not, id
    // holds R.id.subtitle. The message then ends with that resource's package:id/subtitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
