/*
 * Holds typed references to the views of the activity_main layout, so callers reach them without
 * repeated id lookups. Callers either call inflate, which builds the layout and hands its root to
 * bind, or call bind directly on a view tree built elsewhere. bind looks up each id in a fixed
 * order and fails on the first required view that is absent, so an instance exists only once all
 * thirteen required children are found. The root must be a RelativeLayout; notificationBanner
 * alone may be absent, and it then stays null.
 */
package com.pelvatix.neon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.pelvatix.fintech.atomic.views.molecules.FTNavigationBarMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTNotificationBannerMoleculeView;
import com.pelvatix.fintech.atomic.views.molecules.FTProgressStepsMoleculeView;
import com.pelvatix.neon.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.TabBarAtomView;
import com.cybemex.hss.myverizon.atomic.views.molecules.NotificationMoleculeView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the view tree. It is private and reached only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabBarAtomView bottomTab;

  @NonNull
  public final LinearLayout bottomTabContainer;

  @NonNull
  public final FTBadgeImageWithRoundBgView fab;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final View lineDividerForBottomTab;

  @NonNull
  public final LabelAtomView loadingText;

  @NonNull
  public final CircularProgressIndicator loadingbar;

  @NonNull
  public final LinearLayout loadingbarContainer;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Nullable because bind does not require this id, so any code reading it must check for null
   * before use.
   */
  @Nullable
  public final FTNotificationBannerMoleculeView notificationBanner;

  @NonNull
  public final FragmentContainerView searchResultContainer;

  @NonNull
  public final FTNavigationBarMoleculeView toolbar;

  @NonNull
  public final NotificationMoleculeView topNotificationView;

  @NonNull
  public final FTProgressStepsMoleculeView topSteps;

  /**
   * Private, so bind is the only way to build an instance, which is what guarantees that every
   * NonNull field was actually found.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TabBarAtomView bottomTab,
      @NonNull LinearLayout bottomTabContainer, @NonNull FTBadgeImageWithRoundBgView fab,
      @NonNull View lineDivider, @NonNull View lineDividerForBottomTab,
      @NonNull LabelAtomView loadingText, @NonNull CircularProgressIndicator loadingbar,
      @NonNull LinearLayout loadingbarContainer, @NonNull FrameLayout mainContainer,
      @Nullable FTNotificationBannerMoleculeView notificationBanner,
      @NonNull FragmentContainerView searchResultContainer,
      @NonNull FTNavigationBarMoleculeView toolbar,
      @NonNull NotificationMoleculeView topNotificationView,
      @NonNull FTProgressStepsMoleculeView topSteps) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.bottomTabContainer = bottomTabContainer;
    this.fab = fab;
    this.lineDivider = lineDivider;
    this.lineDividerForBottomTab = lineDividerForBottomTab;
    this.loadingText = loadingText;
    this.loadingbar = loadingbar;
    this.loadingbarContainer = loadingbarContainer;
    this.mainContainer = mainContainer;
    this.notificationBanner = notificationBanner;
    this.searchResultContainer = searchResultContainer;
    this.toolbar = toolbar;
    this.topNotificationView = topNotificationView;
    this.topSteps = topSteps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params from the root's layout attributes, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, passing parent only so the root gets layout params that suit it;
    // attaching is done separately so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast when building the binding throws a
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so on a break it still names the view that failed. The order
      // of the checks therefore decides which id is reported: with both fab and toolbar absent,
      // the error names fab.
      id = R.id.bottomTab;
      TabBarAtomView bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.bottomTabContainer;
      LinearLayout bottomTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      FTBadgeImageWithRoundBgView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.line_divider_for_bottomTab;
      View lineDividerForBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (lineDividerForBottomTab == null) {
        break missingId;
      }

      id = R.id.loadingText;
      LabelAtomView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingbar;
      CircularProgressIndicator loadingbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingbar == null) {
        break missingId;
      }

      id = R.id.loadingbarContainer;
      LinearLayout loadingbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingbarContainer == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Optional lookup. id is not updated and there is no null check, so a missing banner neither
      // stops binding nor changes which id a later failure reports.
      FTNotificationBannerMoleculeView notificationBanner =
          ViewBindings.findChildViewById(rootView, R.id.notificationBanner);

      id = R.id.search_result_container;
      FragmentContainerView searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FTNavigationBarMoleculeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topNotificationView;
      NotificationMoleculeView topNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (topNotificationView == null) {
        break missingId;
      }

      id = R.id.topSteps;
      FTProgressStepsMoleculeView topSteps = ViewBindings.findChildViewById(rootView, id);
      if (topSteps == null) {
        break missingId;
      }

      // Reached only when none of the thirteen required lookups broke out.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomTab, bottomTabContainer, fab,
          lineDivider, lineDividerForBottomTab, loadingText, loadingbar, loadingbarContainer,
          mainContainer, notificationBanner, searchResultContainer, toolbar, topNotificationView,
          topSteps);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the view; an id unknown to the resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partly filled binding, since every NonNull field must be set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
