/*
 * Binds the carousel layout: a RecyclerView, a page indicator, left and right arrows, and a row
 * holding primary and secondary buttons. The inflate overloads inflate the layout detached, add it
 * to a parent if asked, and then pass it to bind, which looks up each child by id in a fixed
 * order. A missing child stops the lookup and raises an exception that names its id. Otherwise
 * every field is filled, and the binding only hands back these same views.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ArrowAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView;

public final class InfoCarouselMoleculeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ArrowAtomView leftPeakingArrow;

  @NonNull
  public final ButtonAtomView primary;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ArrowAtomView rightPeakingArrow;

  @NonNull
  public final ButtonAtomView secondary;

  @NonNull
  public static InfoCarouselMoleculeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCarouselMoleculeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_carousel_molecule_view, parent, false);
    // Adding the view by hand after a detached inflate keeps root pointing at the new layout,
    // which is what bind needs. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private InfoCarouselMoleculeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull RelativeLayout container,
      @NonNull LinearLayout indicator, @NonNull ArrowAtomView leftPeakingArrow,
      @NonNull ButtonAtomView primary, @NonNull RecyclerView recyclerView,
      @NonNull ArrowAtomView rightPeakingArrow, @NonNull ButtonAtomView secondary) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.indicator = indicator;
    this.leftPeakingArrow = leftPeakingArrow;
    this.primary = primary;
    this.recyclerView = recyclerView;
    this.rightPeakingArrow = rightPeakingArrow;
    this.secondary = secondary;
  }

  @NonNull
  public static InfoCarouselMoleculeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The lookups run in field order, so if both indicator and primary were absent, the exception
    // would name only indicator.
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // container is the root view itself rather than a lookup, because findChildViewById searches
      // only below the view it is given. container and getRoot() therefore return the same
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.left_peaking_arrow;
      ArrowAtomView leftPeakingArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftPeakingArrow == null) {
        break missingId;
      }

      id = R.id.primary;
      ButtonAtomView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_peaking_arrow;
      ArrowAtomView rightPeakingArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightPeakingArrow == null) {
        break missingId;
      }

      id = R.id.secondary;
      ButtonAtomView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      return new InfoCarouselMoleculeViewBinding((RelativeLayout) rootView, buttonContainer,
          container, indicator, leftPeakingArrow, primary, recyclerView, rightPeakingArrow,
          secondary);
    }
    // getResourceName gives the full resource name in package:id/entry form, for example ending in
    // id/recycler_view, so the message identifies the exact missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
