/*
 * Binds the chart_numbers_right layout: a LinearLayout root holding three LabelAtomView labels,
 * for the bottom, center and top positions. The inflate overloads inflate the layout and hand its
 * root to bind, and bind can also be called on an existing view. bind fills all three fields only
 * after each id lookup succeeds, so any instance has non-null labels. Otherwise it throws
 * NullPointerException with the resource name of the first missing id.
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

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class ChartNumbersRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView barTextViewBottom;

  @NonNull
  public final LabelAtomView barTextViewCenter;

  @NonNull
  public final LabelAtomView barTextViewTop;

  private ChartNumbersRightBinding(@NonNull LinearLayout rootView,
      @NonNull LabelAtomView barTextViewBottom, @NonNull LabelAtomView barTextViewCenter,
      @NonNull LabelAtomView barTextViewTop) {
    this.rootView = rootView;
    this.barTextViewBottom = barTextViewBottom;
    this.barTextViewCenter = barTextViewCenter;
    this.barTextViewTop = barTextViewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartNumbersRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartNumbersRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflate would return the parent, not the root, if it attached.
    // addView does the attaching instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chart_numbers_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartNumbersRightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception names the failing one. Lookup order is bottom,
    // center, top, so if center and top are both missing only center is reported.
    missingId: {
      id = R.id.bar_textView_bottom;
      LabelAtomView barTextViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (barTextViewBottom == null) {
        break missingId;
      }

      id = R.id.bar_textView_center;
      LabelAtomView barTextViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (barTextViewCenter == null) {
        break missingId;
      }

      id = R.id.bar_textView_top;
      LabelAtomView barTextViewTop = ViewBindings.findChildViewById(rootView, id);
      if (barTextViewTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ChartNumbersRightBinding((LinearLayout) rootView, barTextViewBottom,
          barTextViewCenter, barTextViewTop);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
