/*
 * Binds a horizontal LinearLayout divided into left, middle and right FrameLayout columns.
 * Inflation hands the root to bind, which stores it as horizontalContainer and then requires each
 * of the three columns by ID, in that order. The binding is built only if all three are found;
 * otherwise a NullPointerException naming the first missing ID is thrown.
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

public final class CompareMoleculeHorizontalContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so getRoot() and this field are one view.
   */
  @NonNull
  public final LinearLayout horizontalContainer;

  @NonNull
  public final FrameLayout leftColumn;

  @NonNull
  public final FrameLayout middleColumn;

  @NonNull
  public final FrameLayout rightColumn;

  private CompareMoleculeHorizontalContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout horizontalContainer, @NonNull FrameLayout leftColumn,
      @NonNull FrameLayout middleColumn, @NonNull FrameLayout rightColumn) {
    this.rootView = rootView;
    this.horizontalContainer = horizontalContainer;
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
  public static CompareMoleculeHorizontalContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and then calls addView itself, so bind always receives the
   * inflated root. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static CompareMoleculeHorizontalContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_molecule_horizontal_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareMoleculeHorizontalContainerBinding bind(@NonNull View rootView) {

    // When control leaves the labeled block early, the last assigned ID is the one whose lookup
    // failed.
    int id;
    missingId: {
      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException before any
      // column is checked.
      LinearLayout horizontalContainer = (LinearLayout) rootView;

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

      // Only reached after all three columns were found.
      return new CompareMoleculeHorizontalContainerBinding((LinearLayout) rootView,
          horizontalContainer, leftColumn, middleColumn, rightColumn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
