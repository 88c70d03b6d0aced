/*
 * Wraps the auth_fragment layout, which exposes only its root LinearLayout. inflate creates the
 * tree, and bind turns the root into a binding without looking up any child.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.neon.R;

public final class AuthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuthFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params come from parent, then adds the root to parent
    // only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check runs because the NonNull annotation is not enforced at run time. The cast then
   * requires the root to be a LinearLayout.
   */
  @NonNull
  public static AuthFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthFragmentBinding((LinearLayout) rootView);
  }
}
