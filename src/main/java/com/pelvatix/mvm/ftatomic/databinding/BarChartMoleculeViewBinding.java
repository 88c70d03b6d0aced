/*
 * Binds the bar_chart_molecule_view layout to typed fields for its chart container, last-update
 * label, dotted line, divider and horizontal scroll view under a RelativeLayout root. inflate
 * creates the views without attaching them, adds them to a parent if asked, and then calls bind.
 * bind looks up the five children in a fixed order and stops at the first one that is missing,
 * throwing a NullPointerException that names its resource id. No field here is the root itself.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class BarChartMoleculeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chartConainter;

  @NonNull
  public final LabelAtomView chartLastUpdateLabel;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final View lineDivider;

  /**
   * Named in camel case from the underscored id scroll_horizontal, as lineDivider is from
   * line_divider.
   */
  @NonNull
  public final HorizontalScrollView scrollHorizontal;

  private BarChartMoleculeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chartConainter, @NonNull LabelAtomView chartLastUpdateLabel,
      @NonNull View dottedLine, @NonNull View lineDivider,
      @NonNull HorizontalScrollView scrollHorizontal) {
    this.rootView = rootView;
    this.chartConainter = chartConainter;
    this.chartLastUpdateLabel = chartLastUpdateLabel;
    this.dottedLine = dottedLine;
    this.lineDivider = lineDivider;
    this.scrollHorizontal = scrollHorizontal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarChartMoleculeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarChartMoleculeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the layout's RelativeLayout; attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.bar_chart_molecule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarChartMoleculeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; if both dottedLine and scroll_horizontal are absent, for
    // example, id stops at R.id.dottedLine and only that id is reported.
    missingId: {
      id = R.id.chartConainter;
      LinearLayout chartConainter = ViewBindings.findChildViewById(rootView, id);
      if (chartConainter == null) {
        break missingId;
      }

      id = R.id.chartLastUpdateLabel;
      LabelAtomView chartLastUpdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (chartLastUpdateLabel == null) {
        break missingId;
      }

      id = R.id.dottedLine;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.scroll_horizontal;
      HorizontalScrollView scrollHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (scrollHorizontal == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // RelativeLayout but has every child throws ClassCastException rather than the
      // NullPointerException.
      return new BarChartMoleculeViewBinding((RelativeLayout) rootView, chartConainter,
          chartLastUpdateLabel, dottedLine, lineDivider, scrollHorizontal);
    }
    // getResourceName throws Resources.NotFoundException instead if the id cannot be resolved by
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
