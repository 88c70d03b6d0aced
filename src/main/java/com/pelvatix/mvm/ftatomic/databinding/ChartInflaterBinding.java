/*
 * Holds typed references to the root LinearLayout of the chart_inflater layout and seven views
 * inside it: two StripeView graphs, three LabelAtomView labels and two plain views. Callers either
 * inflate the layout through an inflate overload, which ends in bind, or call bind on a view they
 * already have. bind looks each view up by id in a fixed order and builds an instance only once
 * all seven are found, so every public field is non-null on any instance. If one is not found,
 * bind throws with the name of the first id it could not find.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.StripeView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class ChartInflaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView barTextView;

  @NonNull
  public final StripeView graphview;

  @NonNull
  public final StripeView graphviewBlank;

  @NonNull
  public final LabelAtomView textView2;

  @NonNull
  public final LabelAtomView textView3;

  @NonNull
  public final View verticalDash;

  @NonNull
  public final View verticalLineForTooltip;

  /**
   * Private so that instances come only from bind, which has already checked that each view
   * exists.
   */
  private ChartInflaterBinding(@NonNull LinearLayout rootView, @NonNull LabelAtomView barTextView,
      @NonNull StripeView graphview, @NonNull StripeView graphviewBlank,
      @NonNull LabelAtomView textView2, @NonNull LabelAtomView textView3, @NonNull View verticalDash,
      @NonNull View verticalLineForTooltip) {
    this.rootView = rootView;
    this.barTextView = barTextView;
    this.graphview = graphview;
    this.graphviewBlank = graphviewBlank;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.verticalDash = verticalDash;
    this.verticalLineForTooltip = verticalLineForTooltip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartInflaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no parent to build layout params for the root from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartInflaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching stays
    // false because inflate returns the parent rather than the inflated root when it attaches, and
    // bind needs the root. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.chart_inflater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartInflaterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the id that was not
    // found. Because the lookups run in this order, if both graphview and textView3 are missing
    // only graphview is reported.
    missingId: {
      id = R.id.bar_textView;
      LabelAtomView barTextView = ViewBindings.findChildViewById(rootView, id);
      if (barTextView == null) {
        break missingId;
      }

      id = R.id.graphview;
      StripeView graphview = ViewBindings.findChildViewById(rootView, id);
      if (graphview == null) {
        break missingId;
      }

      id = R.id.graphviewBlank;
      StripeView graphviewBlank = ViewBindings.findChildViewById(rootView, id);
      if (graphviewBlank == null) {
        break missingId;
      }

      id = R.id.textView2;
      LabelAtomView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      LabelAtomView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.verticalDash;
      View verticalDash = ViewBindings.findChildViewById(rootView, id);
      if (verticalDash == null) {
        break missingId;
      }

      id = R.id.verticalLineForTooltip;
      View verticalLineForTooltip = ViewBindings.findChildViewById(rootView, id);
      if (verticalLineForTooltip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all seven children
      // were found.
      return new ChartInflaterBinding((LinearLayout) rootView, barTextView, graphview,
          graphviewBlank, textView2, textView3, verticalDash, verticalLineForTooltip);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
