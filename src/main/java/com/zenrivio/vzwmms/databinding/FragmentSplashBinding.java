/*
 * Binds the fragment_splash layout to typed fields. inflate creates the tree from that layout and
 * passes the root to bind. bind finds nine required children by ID in the order written, wraps
 * errorPage in a FragmentErrorSupportBinding, and casts the rest to the imported widget types.
 * Only when all are present does it build the binding through the private constructor; otherwise
 * it throws a NullPointerException naming the first missing ID.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the included errorPage view, exposing that page's own children.
   */
  @NonNull
  public final FragmentErrorSupportBinding errorPage;

  @NonNull
  public final ImageView imgSecondaryLogo;

  @NonNull
  public final LinearLayout llSecondaryLogo;

  @NonNull
  public final RelativeLayout rlSplashLoader;

  @NonNull
  public final MaterialButton splashA;

  @NonNull
  public final MaterialButton splashB;

  @NonNull
  public final MaterialButton splashEvent;

  /**
   * Held as a plain View with no cast, so the view under splashLoaderAnim may be of any type.
   */
  @NonNull
  public final View splashLoaderAnim;

  @NonNull
  public final TextView tvProvidedBy;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentErrorSupportBinding errorPage, @NonNull ImageView imgSecondaryLogo,
      @NonNull LinearLayout llSecondaryLogo, @NonNull RelativeLayout rlSplashLoader,
      @NonNull MaterialButton splashA, @NonNull MaterialButton splashB,
      @NonNull MaterialButton splashEvent, @NonNull View splashLoaderAnim,
      @NonNull TextView tvProvidedBy) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.imgSecondaryLogo = imgSecondaryLogo;
    this.llSecondaryLogo = llSecondaryLogo;
    this.rlSplashLoader = rlSplashLoader;
    this.splashA = splashA;
    this.splashB = splashB;
    this.splashEvent = splashEvent;
    this.splashLoaderAnim = splashLoaderAnim;
    this.tvProvidedBy = tvProvidedBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent is used only for layout params; the root is added to the
    // parent afterwards, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which required
      // view was absent.
      id = R.id.errorPage;
      View errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }
      // Built straight after the errorPage lookup succeeds and before img_secondaryLogo is
      // checked, so a failure inside this nested bind comes first.
      FragmentErrorSupportBinding binding_errorPage = FragmentErrorSupportBinding.bind(errorPage);

      id = R.id.img_secondaryLogo;
      ImageView imgSecondaryLogo = (ImageView) rootView.findViewById(id);
      if (imgSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.ll_secondaryLogo;
      LinearLayout llSecondaryLogo = (LinearLayout) rootView.findViewById(id);
      if (llSecondaryLogo == null) {
        break missingId;
      }

      id = R.id.rl_splashLoader;
      RelativeLayout rlSplashLoader = (RelativeLayout) rootView.findViewById(id);
      if (rlSplashLoader == null) {
        break missingId;
      }

      // splash_A, splash_B and splash_event are each cast to MaterialButton. A view of another
      // type under one of these IDs raises ClassCastException rather than the missing-view error.
      id = R.id.splash_A;
      MaterialButton splashA = (MaterialButton) rootView.findViewById(id);
      if (splashA == null) {
        break missingId;
      }

      id = R.id.splash_B;
      MaterialButton splashB = (MaterialButton) rootView.findViewById(id);
      if (splashB == null) {
        break missingId;
      }

      id = R.id.splash_event;
      MaterialButton splashEvent = (MaterialButton) rootView.findViewById(id);
      if (splashEvent == null) {
        break missingId;
      }

      id = R.id.splashLoaderAnim;
      View splashLoaderAnim = rootView.findViewById(id);
      if (splashLoaderAnim == null) {
        break missingId;
      }

      id = R.id.tv_provided_by;
      TextView tvProvidedBy = (TextView) rootView.findViewById(id);
      if (tvProvidedBy == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the view passed to bind must itself be of that
      // type.
      return new FragmentSplashBinding((RelativeLayout) rootView, binding_errorPage, imgSecondaryLogo,
          llSecondaryLogo, rlSplashLoader, splashA, splashB, splashEvent, splashLoaderAnim,
          tvProvidedBy);
    }
    // Reached only by a break, with id holding the failed lookup. The exception message uses the
    // ID's resource name, such as "<package>:id/splash_B".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
