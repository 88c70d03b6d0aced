/*
 * Binds a horizontal LinearLayout that holds three FrameLayout columns, giving callers typed
 * access to its left, middle and right slots. The inflate overloads create the layout and pass its
 * root to bind. bind reuses the root as headlineHorizontalContainer and then looks up the three
 * columns by ID. It fails with a NullPointerException naming the first column it cannot find.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.neon.R;

public final class CompareMoleculeHeadlineHorizontalContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final LinearLayout headlineHorizontalContainer;

  @NonNull
  public final FrameLayout leftColumn;

  @NonNull
  public final FrameLayout middleColumn;

  @NonNull
  public final FrameLayout rightColumn;

  private CompareMoleculeHeadlineHorizontalContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headlineHorizontalContainer, @NonNull FrameLayout leftColumn,
      @NonNull FrameLayout middleColumn, @NonNull FrameLayout rightColumn) {
    this.rootView = rootView;
    this.headlineHorizontalContainer = headlineHorizontalContainer;
    this.leftColumn = leftColumn;
    this.middleColumn = middleColumn;
    this.rightColumn = rightColumn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareMoleculeHeadlineHorizontalContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches by hand afterwards, so bind gets the
   * layout's root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static CompareMoleculeHeadlineHorizontalContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_molecule_headline_horizontal_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareMoleculeHeadlineHorizontalContainerBinding bind(@NonNull View rootView) {

    // Records the column ID being sought, so the error after the block names the missing one.
    int id;
    missingId: {
      LinearLayout headlineHorizontalContainer = (LinearLayout) rootView;

      // Columns are checked left, middle, right; if both middle and right are missing, only
      // middleColumn appears in the error.
      id = R.id.leftColumn;
      FrameLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.middleColumn;
      FrameLayout middleColumn = ViewBindings.findChildViewById(rootView, id);
      if (middleColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      FrameLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      return new CompareMoleculeHeadlineHorizontalContainerBinding((LinearLayout) rootView,
          headlineHorizontalContainer, leftColumn, middleColumn, rightColumn);
    }
    // Reached only through a break; getResourceName turns the recorded ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
