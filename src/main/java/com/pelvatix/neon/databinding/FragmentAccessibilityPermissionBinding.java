/*
 * Binds a RelativeLayout-rooted layout to five typed children: one button and four labels. inflate
 * builds the view tree and hands it to bind. bind resolves every child by id before constructing
 * the immutable binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.vds.ui.button.ButtonView;
import com.cybemex.vds.ui.label.LabelView;

public final class FragmentAccessibilityPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonView allowButton;

  @NonNull
  public final LabelView steps;

  @NonNull
  public final LabelView stepsTitle;

  @NonNull
  public final LabelView subTitle;

  @NonNull
  public final LabelView title;

  private FragmentAccessibilityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonView allowButton, @NonNull LabelView steps, @NonNull LabelView stepsTitle,
      @NonNull LabelView subTitle, @NonNull LabelView title) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.steps = steps;
    this.stepsTitle = stepsTitle;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessibilityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessibilityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_accessibility_permission, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessibilityPermissionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the first missing child view can be reported.
    int id;
    missingId: {
      // Order matters only for error reporting: allowButton is checked first, so a layout missing
      // both allowButton and title reports allowButton.
      id = R.id.allowButton;
      ButtonView allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.steps;
      LabelView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.stepsTitle;
      LabelView stepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepsTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      LabelView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      LabelView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view exception.
      return new FragmentAccessibilityPermissionBinding((RelativeLayout) rootView, allowButton,
          steps, stepsTitle, subTitle, title);
    }
    // id still holds the value set just before the failing lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
