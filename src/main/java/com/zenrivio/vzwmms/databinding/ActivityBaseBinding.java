/*
 * Holds typed references to the activity_base layout: the bottom navigation view and a nested
 * binding for the chat banner container. inflate always inflates unattached and attaches by hand,
 * then calls bind. bind looks up both views in order and throws on the first one missing, so it
 * never returns a partial binding.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.LinearLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrivio.vzwmms.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  /**
   * Unlike bottomNavView, this field is a ChatBannerBinding built over the container view, not the
   * raw view.
   */
  @NonNull
  public final ChatBannerBinding chatBannerContainer;

  private ActivityBaseBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull ChatBannerBinding chatBannerContainer) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.chatBannerContainer = chatBannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, addView fails after the layout has been
    // inflated.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = rootView.findViewById(id);
      if (bottomNavView == null) {
        break missingId;
      }

      // If bottomNavView is missing, this lookup never runs and the error names bottomNavView
      // instead.
      id = R.id.chat_banner_container;
      View chatBannerContainer = rootView.findViewById(id);
      if (chatBannerContainer == null) {
        break missingId;
      }
      // The found container view is wrapped in its own binding, which gives callers typed access
      // to the banner's children.
      ChatBannerBinding binding_chatBannerContainer = ChatBannerBinding.bind(chatBannerContainer);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBaseBinding((LinearLayout) rootView, bottomNavView,
          binding_chatBannerContainer);
    }
    // Converts the failing id into its resource name, so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
