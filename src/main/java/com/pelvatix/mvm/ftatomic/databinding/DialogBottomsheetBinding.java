/*
 * Binds the dialog_bottomsheet layout: a LinearLayout root holding a FrameLayout drag handle and a
 * FragmentContainerView that holds a fragment. The inflate overloads inflate the layout and pass
 * its root to bind, and bind can also wrap an existing view. bind finds drag_handle and then
 * fragment_holder, and builds an instance only if both exist, so both fields are non-null.
 * Otherwise it throws NullPointerException naming the first missing id.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;

public final class DialogBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dragHandle;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  private DialogBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dragHandle, @NonNull FragmentContainerView fragmentHolder) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate would return the parent if it attached. addView attaches
    // the root instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. drag_handle is
    // checked first and wins if both are missing.
    missingId: {
      id = R.id.drag_handle;
      FrameLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogBottomsheetBinding((LinearLayout) rootView, dragHandle, fragmentHolder);
    }
    // Resolves the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
