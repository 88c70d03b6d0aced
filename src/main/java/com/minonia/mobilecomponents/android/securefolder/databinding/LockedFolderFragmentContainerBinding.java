/*
 * Inflates or wraps the locked-folder layout, whose root is a FragmentContainerView, and exposes
 * that one view both as the binding root and as fragmentContainerPrivateFolder. Both inflate
 * overloads end in bind, which is the only place a binding is constructed.
 */
package com.minonia.mobilecomponents.android.securefolder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.minonia.mobilecomponents.android.securefolder.R;

/**
 * View binding for {@code res/layout/locked_folder_fragment_container.xml}.
 */
public final class LockedFolderFragmentContainerBinding implements ViewBinding {

  /**
   * The root view of this layout.
   */
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerPrivateFolder;

  @NonNull
  public static LockedFolderFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout parameters declared on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedFolderFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout's own view rather than the parent, and it
    // is added afterwards only on request. Passing attachToParent true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.locked_folder_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  private LockedFolderFragmentContainerBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainerPrivateFolder) {
    this.rootView = rootView;
    this.fragmentContainerPrivateFolder = fragmentContainerPrivateFolder;
  }

  @NonNull
  public static LockedFolderFragmentContainerBinding bind(@NonNull View rootView) {
    // Runtime check despite the NonNull annotation, which does not stop callers from passing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the fragment container.
    FragmentContainerView fragmentContainerPrivateFolder = (FragmentContainerView) rootView;

    // Both fields receive the same view. The cast above throws ClassCastException if the view
    // passed in is not a FragmentContainerView.
    return new LockedFolderFragmentContainerBinding(fragmentContainerPrivateFolder,
        fragmentContainerPrivateFolder);
  }
}
