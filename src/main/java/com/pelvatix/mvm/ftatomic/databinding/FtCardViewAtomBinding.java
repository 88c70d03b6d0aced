/*
 * Gives typed access to the ft_card_view_atom layout, whose root is a LinearLayout holding four
 * ImageAtomView children: amex, discover, mastercard and visa. inflate builds the tree and hands
 * the root to bind, which resolves the four IDs in that order and wraps them with the root,
 * throwing instead if any is missing.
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

public final class FtCardViewAtomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageAtomView amex;

  @NonNull
  public final ImageAtomView discover;

  @NonNull
  public final ImageAtomView mastercard;

  @NonNull
  public final ImageAtomView visa;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private FtCardViewAtomBinding(@NonNull LinearLayout rootView, @NonNull ImageAtomView amex,
      @NonNull ImageAtomView discover, @NonNull ImageAtomView mastercard,
      @NonNull ImageAtomView visa) {
    this.rootView = rootView;
    this.amex = amex;
    this.discover = discover;
    this.mastercard = mastercard;
    this.visa = visa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtCardViewAtomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtCardViewAtomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachToParent true with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.ft_card_view_atom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtCardViewAtomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.amex;
      ImageAtomView amex = ViewBindings.findChildViewById(rootView, id);
      if (amex == null) {
        break missingId;
      }

      // Reached only when amex was found; a break at any step skips all later lookups.
      id = R.id.discover;
      ImageAtomView discover = ViewBindings.findChildViewById(rootView, id);
      if (discover == null) {
        break missingId;
      }

      id = R.id.mastercard;
      ImageAtomView mastercard = ViewBindings.findChildViewById(rootView, id);
      if (mastercard == null) {
        break missingId;
      }

      id = R.id.visa;
      ImageAtomView visa = ViewBindings.findChildViewById(rootView, id);
      if (visa == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FtCardViewAtomBinding((LinearLayout) rootView, amex, discover, mastercard, visa);
    }
    // For example, with amex and discover present but mastercard absent, id is R.id.mastercard
    // here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
