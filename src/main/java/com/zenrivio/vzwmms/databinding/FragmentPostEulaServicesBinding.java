/*
 * Binds the fragment_post_eula_services layout to typed fields. inflate builds the tree from that
 * layout and calls bind. bind resolves four required children by ID; the errorPage view is wrapped
 * in its own FragmentErrorSupportBinding before the rest are checked. If any lookup returns null,
 * the block exits and a NullPointerException naming the missing ID is thrown.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentPostEulaServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included page's children
   * through this field.
   */
  @NonNull
  public final FragmentErrorSupportBinding errorPage;

  /**
   * Kept as a plain View; bind applies no cast to it.
   */
  @NonNull
  public final View imgProgress;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final TextView tvPostEulaTitle;

  private FragmentPostEulaServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentErrorSupportBinding errorPage, @NonNull View imgProgress,
      @NonNull RelativeLayout rlProgressLayout, @NonNull TextView tvPostEulaTitle) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.imgProgress = imgProgress;
    this.rlProgressLayout = rlProgressLayout;
    this.tvPostEulaTitle = tvPostEulaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostEulaServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostEulaServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_post_eula_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostEulaServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorPage;
      View errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. Any failure inside it surfaces from
      // this call, ahead of the checks for imgProgress and the others.
      FragmentErrorSupportBinding binding_errorPage = FragmentErrorSupportBinding.bind(errorPage);

      id = R.id.imgProgress;
      View imgProgress = rootView.findViewById(id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout rlProgressLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_post_eula_title;
      TextView tvPostEulaTitle = (TextView) rootView.findViewById(id);
      if (tvPostEulaTitle == null) {
        break missingId;
      }

      return new FragmentPostEulaServicesBinding((RelativeLayout) rootView, binding_errorPage,
          imgProgress, rlProgressLayout, tvPostEulaTitle);
    }
    // id still holds the ID whose lookup came back null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
