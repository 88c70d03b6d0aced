/*
 * Binds the fragment_web_view layout to typed fields. inflate builds that layout and calls bind.
 * bind looks up imgLoadPage, toolbar and wvPortal in that order and hands them with the root to
 * the private constructor, or throws naming the first ID it could not find.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.RelativeLayout;
import com.zenrivio.vzwmms.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View imgLoadPage;

  @NonNull
  public final View toolbar;

  /**
   * Uses the platform WebView type, so bind casts the found view to android.webkit.WebView.
   */
  @NonNull
  public final WebView wvPortal;

  private FragmentWebViewBinding(@NonNull RelativeLayout rootView, @NonNull View imgLoadPage,
      @NonNull View toolbar, @NonNull WebView wvPortal) {
    this.rootView = rootView;
    this.imgLoadPage = imgLoadPage;
    this.toolbar = toolbar;
    this.wvPortal = wvPortal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, so a break tells the code below which one
    // failed.
    missingId: {
      id = R.id.imgLoadPage;
      View imgLoadPage = rootView.findViewById(id);
      if (imgLoadPage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wvPortal;
      WebView wvPortal = (WebView) rootView.findViewById(id);
      if (wvPortal == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentWebViewBinding((RelativeLayout) rootView, imgLoadPage, toolbar, wvPortal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
