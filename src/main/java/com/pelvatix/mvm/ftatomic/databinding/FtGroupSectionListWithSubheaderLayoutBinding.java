/*
 * Binds the grouped section list layout: a RelativeLayout root holding an app bar with a
 * collapsing toolbar, header, sub-header, header and notification containers, a footer and two
 * RecyclerViews. Both inflate overloads end in bind, which finds each child under the root and
 * reuses the root as container. bind then passes everything to the private constructor in one
 * positional call. The object only holds references and sets no adapters, layout managers or
 * scroll behavior.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvatix.mvm.ftatomic.R;

public final class FtGroupSectionListWithSubheaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewScrollbarInverted;

  @NonNull
  public final LinearLayout subHeader;

  /**
   * Inflating with no parent leaves the root without container layout params until a caller adds
   * it somewhere.
   */
  @NonNull
  public static FtGroupSectionListWithSubheaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtGroupSectionListWithSubheaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below on request, so
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ft_group_section_list_with_subheader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Five parameters are LinearLayout and two are RecyclerView, so argument order in bind must
   * match this list. Swapping recyclerView and recyclerViewScrollbarInverted still compiles but
   * crosses the two lists.
   */
  private FtGroupSectionListWithSubheaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull RelativeLayout container, @NonNull LinearLayout footer, @NonNull LinearLayout header,
      @NonNull LinearLayout headerContainer, @NonNull LinearLayout notificationContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewScrollbarInverted, @NonNull LinearLayout subHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.footer = footer;
    this.header = header;
    this.headerContainer = headerContainer;
    this.notificationContainer = notificationContainer;
    this.recyclerView = recyclerView;
    this.recyclerViewScrollbarInverted = recyclerViewScrollbarInverted;
    this.subHeader = subHeader;
  }

  @NonNull
  public static FtGroupSectionListWithSubheaderLayoutBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still naming the view just tried, so the earliest
    // missing child in this order is the one reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // container is the root itself, taken by cast without a lookup, so it cannot be missing and
      // is the same object getRoot returns.
      RelativeLayout container = (RelativeLayout) rootView;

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

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The lookup uses R.id.recycler_view while the field is named recyclerView, so renaming the
      // field does not change which id the layout must provide.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_scrollbar_inverted;
      RecyclerView recyclerViewScrollbarInverted = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScrollbarInverted == null) {
        break missingId;
      }

      id = R.id.subHeader;
      LinearLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout already fails at the container cast above, with
      // ClassCastException rather than the missing-view exception.
      return new FtGroupSectionListWithSubheaderLayoutBinding((RelativeLayout) rootView, appBarLayout,
          collapsingToolbarLayout, container, footer, header, headerContainer, notificationContainer,
          recyclerView, recyclerViewScrollbarInverted, subHeader);
    }
    // The message carries the full resource name in package:type/entry form; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
