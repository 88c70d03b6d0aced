/*
 * Binds the chart_tooltip_view layout, whose root is itself a LabelAtomView. No child lookup is
 * done: rootView and toolTipLabel refer to the same object. Instances come from inflate, which
 * ends in bind, or from bind on an existing view.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class ChartTooltipViewBinding implements ViewBinding {
  @NonNull
  private final LabelAtomView rootView;

  @NonNull
  public final LabelAtomView toolTipLabel;

  private ChartTooltipViewBinding(@NonNull LabelAtomView rootView,
      @NonNull LabelAtomView toolTipLabel) {
    this.rootView = rootView;
    this.toolTipLabel = toolTipLabel;
  }

  @Override
  @NonNull
  public LabelAtomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartTooltipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartTooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView because inflate would return the parent instead of the label if
    // it attached. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.chart_tooltip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartTooltipViewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView before the cast. A non-null view of another
    // type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LabelAtomView toolTipLabel = (LabelAtomView) rootView;

    return new ChartTooltipViewBinding((LabelAtomView) rootView, toolTipLabel);
  }
}
