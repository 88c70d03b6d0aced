/*
 * Gives typed access to the views of the credit alert list screen layout. These are an app bar
 * with a collapsing toolbar, a title image with its description and date texts, a filter text, a
 * loading view, top and main containers, a coordinator layout and a ViewPager2. No model variable
 * is declared, so the screen's code fills these views directly. The static inflate and bind
 * methods build or wrap the fragment_credit_alert_list layout. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one, and those call
 * ViewDataBinding.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zenrivio.creditmonitoring.ui.R;

public abstract class FragmentCreditAlertListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView imgAlertTitle;

  /**
   * Typed only as View, so code that drives a loading animation here must cast it or work with
   * plain View methods such as visibility.
   */
  @NonNull
  public final View loadingDataAnim;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The CoordinatorLayout field is named srl, and it holds the app bar and its scrolling content.
   */
  @NonNull
  public final CoordinatorLayout srl;

  /**
   * Typed as plain View rather than as a toolbar class, so toolbar-specific calls need a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvFilterAlerts;

  @NonNull
  public final TextView tvUpdatedAt;

  @NonNull
  public final TextView txtAlertDesc;

  /**
   * Pages are supplied by an adapter that the calling code attaches. This binding sets none.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives the twelve views found in the layout and assigns each one once. _localFieldCount
   * tells ViewDataBinding how many observable fields the subclass watches.
   */
  protected FragmentCreditAlertListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      ImageView imgAlertTitle, View loadingDataAnim, LinearLayout mainContainer,
      CoordinatorLayout srl, View toolbar, LinearLayout topContainer, TextView tvFilterAlerts,
      TextView tvUpdatedAt, TextView txtAlertDesc, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.imgAlertTitle = imgAlertTitle;
    this.loadingDataAnim = loadingDataAnim;
    this.mainContainer = mainContainer;
    this.srl = srl;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.tvFilterAlerts = tvFilterAlerts;
    this.tvUpdatedAt = tvUpdatedAt;
    this.txtAlertDesc = txtAlertDesc;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. For a fragment's view, callers
   * usually pass the container with false and return the root themselves.
   */
  @NonNull
  public static FragmentCreditAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreditAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_credit_alert_list layout, because it is bound against
   * that id and cast to this type.
   */
  public static FragmentCreditAlertListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreditAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets inflateInternal create the matching binding and return it as this type.
    return ViewDataBinding.<FragmentCreditAlertListBinding>inflateInternal(inflater, R.layout.fragment_credit_alert_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreditAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root in a
    // hierarchy.
    return ViewDataBinding.<FragmentCreditAlertListBinding>inflateInternal(inflater, R.layout.fragment_credit_alert_list, null, false, component);
  }

  @Deprecated
  public static FragmentCreditAlertListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCreditAlertListBinding)bind(component, view, R.layout.fragment_credit_alert_list);
  }
}
