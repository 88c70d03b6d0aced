/*
 * View binding for post_registration_set_up_fragment. inflate loads the layout, optionally
 * attaches it, and passes the root to bind. bind checks the errorPage include, the loading image
 * and the description text, wrapping the include in a nested FragmentErrorSupportBinding. The
 * postRegistrationSetup field is not looked up by id. It is the root itself, so getRoot and
 * postRegistrationSetup return the same object. If any looked-up id is missing, bind throws a
 * NullPointerException that names it.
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

public final class PostRegistrationSetUpFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentErrorSupportBinding errorPage;

  @NonNull
  public final View imgLoadPage;

  @NonNull
  public final RelativeLayout postRegistrationSetup;

  @NonNull
  public final TextView tvLoadingSpinnerDesc;

  private PostRegistrationSetUpFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentErrorSupportBinding errorPage, @NonNull View imgLoadPage,
      @NonNull RelativeLayout postRegistrationSetup, @NonNull TextView tvLoadingSpinnerDesc) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.imgLoadPage = imgLoadPage;
    this.postRegistrationSetup = postRegistrationSetup;
    this.tvLoadingSpinnerDesc = tvLoadingSpinnerDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostRegistrationSetUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostRegistrationSetUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.post_registration_set_up_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostRegistrationSetUpFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id set to that view, and the exception below turns it
    // into a resource name.
    missingId: {
      id = R.id.errorPage;
      View errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }
      // The include is bound before the later lookups, so an exception from it skips the remaining
      // checks.
      FragmentErrorSupportBinding binding_errorPage = FragmentErrorSupportBinding.bind(errorPage);

      id = R.id.imgLoadPage;
      // Stays an untyped View, so no cast can fail for this id.
      View imgLoadPage = rootView.findViewById(id);
      if (imgLoadPage == null) {
        break missingId;
      }

      // The root layout is itself the setup container
      RelativeLayout postRegistrationSetup = (RelativeLayout) rootView;

      // This check comes after the root is reused as the setup container, so id here is the last
      // one that can be reported missing.
      id = R.id.tv_loading_spinner_desc;
      TextView tvLoadingSpinnerDesc = (TextView) rootView.findViewById(id);
      if (tvLoadingSpinnerDesc == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as postRegistrationSetup.
      return new PostRegistrationSetUpFragmentBinding((RelativeLayout) rootView, binding_errorPage,
          imgLoadPage, postRegistrationSetup, tvLoadingSpinnerDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
