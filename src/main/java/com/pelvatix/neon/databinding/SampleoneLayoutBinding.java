/*
 * Wraps the root of sampleone_layout, a ConstraintLayout holding a StackView container and two
 * image atoms, left and right, as typed fields. inflate builds the view tree and hands its root to
 * bind, which resolves the three children by ID or throws naming the first one absent.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.organisms.StackView;

public final class SampleoneLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StackView container;

  @NonNull
  public final ImageAtomView imageLeft;

  @NonNull
  public final ImageAtomView imageRight;

  private SampleoneLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull StackView container,
      @NonNull ImageAtomView imageLeft, @NonNull ImageAtomView imageRight) {
    this.rootView = rootView;
    this.container = container;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and parent, when given, only supplies
    // layout params. The explicit addView below then attaches the same root once.
    View root = inflater.inflate(R.layout.sampleone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleoneLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go container, image_left, image_right, and id is updated before each one. After
    // a break, id names the first missing view even when later ones are missing too.
    missingId: {
      id = R.id.container;
      StackView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageAtomView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageAtomView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      return new SampleoneLayoutBinding((ConstraintLayout) rootView, container, imageLeft,
          imageRight);
    }
    // getResourceName maps the stored numeric ID to its resource name, so the message shows the
    // layout's ID name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
