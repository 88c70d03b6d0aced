/*
 * Binds security_rating_wrapper_layout, a FrameLayout whose one required child,
 * securityRatingComposeView, is an IntroductoryHeaderView. bind looks that child up by ID and
 * returns the wrapper, or throws naming the ID when the layout lacks it; both inflate overloads
 * finish through bind.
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
import com.pelvatix.neon.ui.introductoryheader.IntroductoryHeaderView;

public final class SecurityRatingWrapperLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IntroductoryHeaderView securityRatingComposeView;

  private SecurityRatingWrapperLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IntroductoryHeaderView securityRatingComposeView) {
    this.rootView = rootView;
    this.securityRatingComposeView = securityRatingComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityRatingWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityRatingWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false in the inflater call, so the root is never attached twice.
    // When attachment is requested, addView below attaches it once, after parent has supplied the
    // layout params.
    View root = inflater.inflate(R.layout.security_rating_wrapper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityRatingWrapperLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This ID name matches the one the container layout binding resolves, but here the view
      // found is assigned to IntroductoryHeaderView. A view of another type under this ID fails
      // with ClassCastException.
      id = R.id.security_rating_compose_view;
      IntroductoryHeaderView securityRatingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (securityRatingComposeView == null) {
        break missingId;
      }

      return new SecurityRatingWrapperLayoutBinding((FrameLayout) rootView,
          securityRatingComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
