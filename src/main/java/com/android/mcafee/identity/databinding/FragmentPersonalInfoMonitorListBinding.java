/*
 * Holds typed references to the views of the fragment_personal_info_monitor_list layout, so
 * callers reach them without findViewById. The subclass constructor receives each view already
 * resolved and assigns it once to a public final field, and nothing here reassigns them. The
 * static inflate overloads create a fresh view tree from the layout, either detached or under a
 * given parent. bind wraps a tree that was already inflated from that same layout. The shorter
 * overloads add the default binding component and forward to the longer ones.
 */
package com.android.mcafee.identity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.mcafee.identity.R;
import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so instances come only from inflateInternal or bind, which return the concrete
 * subclass for this layout.
 */
public abstract class FragmentPersonalInfoMonitorListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout breachesLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgFingerprint;

  /**
   * Typed as plain View, so a caller must cast before using any API of the real widget.
   */
  @NonNull
  public final View loadingDataAnim;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * srl holds the CoordinatorLayout; the swipe-to-refresh widget is the separate swipeToRefresh
   * field.
   */
  @NonNull
  public final CoordinatorLayout srl;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Also a plain View, like loadingDataAnim, so any toolbar-specific call needs a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvInfoAvailSubtitle;

  @NonNull
  public final TextView tvInfoAvailTitle;

  @NonNull
  public final TextView tvScannedEmail;

  @NonNull
  public final TextView tvUpdateDataTime;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentPersonalInfoMonitorListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout breachesLayout,
      CollapsingToolbarLayout collapsingToolbar, ImageView imgFingerprint, View loadingDataAnim,
      LinearLayout mainContainer, CoordinatorLayout srl, SwipeRefreshLayout swipeToRefresh,
      TabLayout tabLayout, View toolbar, LinearLayout topContainer, TextView tvInfoAvailSubtitle,
      TextView tvInfoAvailTitle, TextView tvScannedEmail, TextView tvUpdateDataTime,
      ViewPager2 viewPager) {
    // The subclass passes 0 for the local field count, because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.breachesLayout = breachesLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.imgFingerprint = imgFingerprint;
    this.loadingDataAnim = loadingDataAnim;
    this.mainContainer = mainContainer;
    this.srl = srl;
    this.swipeToRefresh = swipeToRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.tvInfoAvailSubtitle = tvInfoAvailSubtitle;
    this.tvInfoAvailTitle = tvInfoAvailTitle;
    this.tvScannedEmail = tvScannedEmail;
    this.tvUpdateDataTime = tvUpdateDataTime;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPersonalInfoMonitorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component held by DataBindingUtil, which may be null when none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalInfoMonitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree; the root element's layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.<FragmentPersonalInfoMonitorListBinding>inflateInternal(inflater, R.layout.fragment_personal_info_monitor_list, null, false, component);
  }

  @NonNull
  public static FragmentPersonalInfoMonitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonalInfoMonitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, and the binding still describes
    // the layout's own root view.
    return ViewDataBinding.<FragmentPersonalInfoMonitorListBinding>inflateInternal(inflater, R.layout.fragment_personal_info_monitor_list, root, attachToRoot, component);
  }

  public static FragmentPersonalInfoMonitorListBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalInfoMonitorListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup goes by this layout's id, so the view passed in should be the root of a tree
    // inflated from fragment_personal_info_monitor_list.
    return (FragmentPersonalInfoMonitorListBinding)bind(component, view, R.layout.fragment_personal_info_monitor_list);
  }
}
