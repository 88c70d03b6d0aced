/*
 * Wraps the root of the safe_reconnect_toggle_molecule layout with its four required children as
 * typed fields: a badge image, a link subtitle, a label title and a toggle. Both inflate overloads
 * end in bind, which looks each child up by ID and either builds the instance or throws.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView;

public final class SafeReconnectToggleMoleculeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FTBadgeImageWithRoundBgView roundedImage;

  @NonNull
  public final LinkAtomView subtitle;

  @NonNull
  public final LabelAtomView title;

  @NonNull
  public final ToggleAtomView toggle;

  private SafeReconnectToggleMoleculeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FTBadgeImageWithRoundBgView roundedImage, @NonNull LinkAtomView subtitle,
      @NonNull LabelAtomView title, @NonNull ToggleAtomView toggle) {
    this.rootView = rootView;
    this.roundedImage = roundedImage;
    this.subtitle = subtitle;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafeReconnectToggleMoleculeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafeReconnectToggleMoleculeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the root. Attaching is done by hand below, so the root that reaches bind is the same either
    // way.
    View root = inflater.inflate(R.layout.safe_reconnect_toggle_molecule, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The one-argument inflate passes null and false, so it never enters
    // this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafeReconnectToggleMoleculeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's ID. For
    // example, with roundedImage and subtitle present but title absent, the error names title and
    // toggle is never looked up.
    missingId: {
      id = R.id.roundedImage;
      FTBadgeImageWithRoundBgView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      LinkAtomView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      ToggleAtomView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. A root that is not a ConstraintLayout
      // but has all four children fails here with ClassCastException instead of the missing-view
      // error.
      return new SafeReconnectToggleMoleculeBinding((ConstraintLayout) rootView, roundedImage,
          subtitle, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
