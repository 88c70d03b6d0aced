/*
 * Binds a frame layout that holds two required children, an initial image and a view named
 * newContent. Inflation goes through the inflate overloads into bind, or an existing view is
 * passed to bind directly; bind throws an exception naming the first child id it cannot find.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.atoms.FTImageAtomView;
import com.pelvatix.mvm.ftatomic.R;

public final class LazyloadGroupedSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FTImageAtomView initialImage;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the base View API.
   */
  @NonNull
  public final View newContent;

  @NonNull
  public static LazyloadGroupedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LazyloadGroupedSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lazyload_grouped_section, parent, false);
    // Requires a non-null parent when true. The layout was inflated unattached so that bind
    // receives the new root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private LazyloadGroupedSectionBinding(@NonNull FrameLayout rootView,
      @NonNull FTImageAtomView initialImage, @NonNull View newContent) {
    this.rootView = rootView;
    this.initialImage = initialImage;
    this.newContent = newContent;
  }

  @NonNull
  public static LazyloadGroupedSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.initial_image;
      FTImageAtomView initialImage = ViewBindings.findChildViewById(rootView, id);
      if (initialImage == null) {
        break missingId;
      }

      id = R.id.new_content;
      View newContent = ViewBindings.findChildViewById(rootView, id);
      if (newContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LazyloadGroupedSectionBinding((FrameLayout) rootView, initialImage, newContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
