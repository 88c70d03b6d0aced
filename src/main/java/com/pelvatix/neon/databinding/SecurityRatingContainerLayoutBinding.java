/*
 * Binds security_rating_container_layout, a FrameLayout whose single required child is a
 * SecurityRatingHeaderView held in the field securityRatingComposeView. inflate creates the tree
 * and passes its root to bind, which either returns the binding or throws when that child is
 * absent.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingHeaderView;

public final class SecurityRatingContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SecurityRatingHeaderView securityRatingComposeView;

  private SecurityRatingContainerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SecurityRatingHeaderView securityRatingComposeView) {
    this.rootView = rootView;
    this.securityRatingComposeView = securityRatingComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityRatingContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityRatingContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.security_rating_container_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // The one-argument overload always passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityRatingContainerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required child, the labeled block has two outcomes. If the lookup fails,
    // control falls through to the throw; if it succeeds, the block returns.
    missingId: {
      id = R.id.security_rating_compose_view;
      SecurityRatingHeaderView securityRatingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (securityRatingComposeView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. Once the child is found, a root of any other type throws
      // ClassCastException here.
      return new SecurityRatingContainerLayoutBinding((FrameLayout) rootView,
          securityRatingComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
