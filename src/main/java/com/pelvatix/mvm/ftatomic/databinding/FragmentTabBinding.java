/*
 * Gives typed access to a tab screen layout: a LinearLayout root holding a tab layout, a divider
 * view and a ViewPager2. Inflating feeds the new root to bind, which resolves the three children
 * by id and returns the holder only when all of them exist.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pelvatix.fintech.atomic.views.molecules.FTTabLayoutWithDivider;
import com.pelvatix.mvm.ftatomic.R;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab layout and viewPager are separate fields; bind does not connect tab selection to
   * pages, so any linkage is left to the caller.
   */
  @NonNull
  public final FTTabLayoutWithDivider ftTabLayout;

  @NonNull
  public final View tabLineDivider;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTabBinding(@NonNull LinearLayout rootView,
      @NonNull FTTabLayoutWithDivider ftTabLayout, @NonNull View tabLineDivider,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ftTabLayout = ftTabLayout;
    this.tabLineDivider = tabLineDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only lends layout parameters; with attachToParent true the
    // root is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the child currently being searched, so breaking out reports the first
    // missing one; if tab_line_divider is absent the message names it and viewPager is not
    // searched.
    missingId: {
      id = R.id.ftTabLayout;
      FTTabLayoutWithDivider ftTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ftTabLayout == null) {
        break missingId;
      }

      id = R.id.tab_line_divider;
      View tabLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabLineDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTabBinding((LinearLayout) rootView, ftTabLayout, tabLineDivider, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
