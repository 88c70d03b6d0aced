/*
 * View binding for onboarding_spinner. inflate loads the layout, optionally attaches it, and
 * passes the root to bind. bind looks up four ids in order: the errorPage include, the progress
 * view, the progress layout and the title text. It wraps the include in its own
 * FragmentErrorSupportBinding, so callers reach the error page's views through that nested
 * binding. If any id is missing, bind throws a NullPointerException that names the first one it
 * could not find.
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

public final class OnboardingSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentErrorSupportBinding errorPage;

  @NonNull
  public final View imgProgress;

  @NonNull
  public final RelativeLayout rlProgressLayout;

  @NonNull
  public final TextView tvPostEulaTitle;

  private OnboardingSpinnerBinding(@NonNull RelativeLayout rootView,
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
  public static OnboardingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, so id holds the first missing view when the block is left
    // early.
    missingId: {
      id = R.id.errorPage;
      View errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }
      // The include is bound before the other lookups, so any exception from this nested bind
      // escapes before the remaining ids are checked.
      FragmentErrorSupportBinding binding_errorPage = FragmentErrorSupportBinding.bind(errorPage);

      id = R.id.imgProgress;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View imgProgress = rootView.findViewById(id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      // The cast requires this id to resolve to the widget package's RelativeLayout.
      RelativeLayout rlProgressLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_post_eula_title;
      TextView tvPostEulaTitle = (TextView) rootView.findViewById(id);
      if (tvPostEulaTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so the layout's top element must be that type.
      return new OnboardingSpinnerBinding((RelativeLayout) rootView, binding_errorPage, imgProgress,
          rlProgressLayout, tvPostEulaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
