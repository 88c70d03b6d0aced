/*
 * Binds a RelativeLayout-rooted list template with a header, a footer, two recycler views, and a
 * fast scroller with its thumb. bind checks six child ids in a fixed order and stops at the first
 * one missing. `container` is not looked up: it is the root itself, so `getRoot()` and `container`
 * return the same object. The fields are final and keep these views for the binding's life.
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

import com.pelvatix.fintech.atomic.views.fastscroll.FastScrollerThumbView;
import com.pelvatix.fintech.atomic.views.fastscroll.FastScrollerView;
import com.pelvatix.mvm.ftatomic.R;

public final class ThreeLayerStyleAlphabetScrollTemplateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final FastScrollerThumbView idFastscrollerThumb;

  @NonNull
  public final FastScrollerView idFastscrollerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewScrollbarInverted;

  @NonNull
  public static ThreeLayerStyleAlphabetScrollTemplateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeLayerStyleAlphabetScrollTemplateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` without attaching gives the root proper layout params. Attaching happens by
    // `addView`, which throws a NullPointerException if `attachToParent` is true and `parent` is
    // null.
    View root = inflater.inflate(R.layout.three_layer_style_alphabet_scroll_template_layout, parent, false);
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

  private ThreeLayerStyleAlphabetScrollTemplateLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout footer,
      @NonNull LinearLayout header, @NonNull FastScrollerThumbView idFastscrollerThumb,
      @NonNull FastScrollerView idFastscrollerView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewScrollbarInverted) {
    this.rootView = rootView;
    this.container = container;
    this.footer = footer;
    this.header = header;
    this.idFastscrollerThumb = idFastscrollerThumb;
    this.idFastscrollerView = idFastscrollerView;
    this.recyclerView = recyclerView;
    this.recyclerViewScrollbarInverted = recyclerViewScrollbarInverted;
  }

  @NonNull
  public static ThreeLayerStyleAlphabetScrollTemplateLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout fails with
      // ClassCastException even when children are also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups go footer, header, thumb, scroller view, recycler view, inverted recycler view.
      // Only the first miss is reported: with header and thumb both absent, the error names
      // header.
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.id_fastscroller_thumb;
      FastScrollerThumbView idFastscrollerThumb = ViewBindings.findChildViewById(rootView, id);
      if (idFastscrollerThumb == null) {
        break missingId;
      }

      id = R.id.id_fastscroller_view;
      FastScrollerView idFastscrollerView = ViewBindings.findChildViewById(rootView, id);
      if (idFastscrollerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both recycler views are required. A layout that has only `recycler_view` still fails here,
      // naming `recycler_view_scrollbar_inverted`.
      id = R.id.recycler_view_scrollbar_inverted;
      RecyclerView recyclerViewScrollbarInverted = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScrollbarInverted == null) {
        break missingId;
      }

      return new ThreeLayerStyleAlphabetScrollTemplateLayoutBinding((RelativeLayout) rootView,
          container, footer, header, idFastscrollerThumb, idFastscrollerView, recyclerView,
          recyclerViewScrollbarInverted);
    }
    // `id` still holds the lookup that broke out. `getResourceName` turns it into the full
    // resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
