/*
 * View binding for post_catalog_success_fragment. It has a single text view, and its root is the
 * androidx ConstraintLayout. inflate loads the layout, optionally attaches it, and hands the root
 * to bind. bind finds the text view or throws a NullPointerException that names the missing id.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class PostCatalogSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView8;

  private PostCatalogSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCatalogSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostCatalogSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, and the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.post_catalog_success_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCatalogSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so the exception always names textView8's resource.
    missingId: {
      id = R.id.textView8;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Casts the root to the androidx ConstraintLayout, which is a different type from the root
      // of the other bindings here.
      return new PostCatalogSuccessFragmentBinding((ConstraintLayout) rootView, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
