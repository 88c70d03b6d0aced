/*
 * Binds the fragment_explore_new_features layout to thirty-four typed view fields plus its root,
 * so the code that shows this screen can reach each section, text and button directly. An inflate
 * overload builds the tree and passes the inflated root to bind. bind looks up every id under that
 * root in a fixed order, stops at the first one it cannot find and throws a NullPointerException
 * naming it, and otherwise builds the holder. The holder only stores references and sets no text
 * or visibility; getRoot returns the same RelativeLayout that bind received.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentExploreNewFeaturesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to the imported
   * RelativeLayout type, and all the other fields are found by searching from it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout countrySelectionLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView exploreNewFeaturesSubTitle1;

  @NonNull
  public final TextView exploreNewFeaturesSubTitle2;

  @NonNull
  public final TextView exploreNewFeaturesTitle;

  @NonNull
  public final MaterialButton gotIt;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgExploreNewFeatures;

  @NonNull
  public final TextView infoText;

  /**
   * bind requires each of the layout_* LinearLayout fields from here through layoutVpnKillSwitch,
   * so every one must stay in the layout even if a caller only hides it; findViewById still finds
   * views whose visibility is GONE.
   */
  @NonNull
  public final LinearLayout layoutAuthBugFixes;

  @NonNull
  public final LinearLayout layoutBugFixes;

  @NonNull
  public final LinearLayout layoutCreditMonitoringFeature;

  @NonNull
  public final LinearLayout layoutCustomVpn;

  @NonNull
  public final LinearLayout layoutDwmAddAsset;

  @NonNull
  public final LinearLayout layoutMonitoring;

  /**
   * Field names drop the id's underscores and capitalize each following part, so the id
   * layout_oneTimePwd_Container becomes this field; search the layout for the id form.
   */
  @NonNull
  public final LinearLayout layoutOneTimePwdContainer;

  @NonNull
  public final LinearLayout layoutPdcContainer;

  @NonNull
  public final LinearLayout layoutPscore;

  @NonNull
  public final LinearLayout layoutSafeBrowsing;

  @NonNull
  public final LinearLayout layoutSmoothExp;

  @NonNull
  public final LinearLayout layoutTargetedAvscans;

  @NonNull
  public final LinearLayout layoutVpn;

  @NonNull
  public final LinearLayout layoutVpnKillSwitch;

  @NonNull
  public final TextView pscoreInfoText;

  @NonNull
  public final TextView pscoreSubtitle1;

  @NonNull
  public final TextView pscoreSubtitle2;

  @NonNull
  public final LinearLayout scrollContent;

  /**
   * NestedScrollView comes from androidx, not from the imported widget package, so the view under
   * the scrollView id must be that class or a subclass, or the lookup's assignment fails.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as plain View, so any view class can carry the toolbar id here; callers that need
   * toolbar-specific methods must cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvRegionText;

  @NonNull
  public final TextView tvRetiredFeaturesDesc;

  @NonNull
  public final TextView tvRetiredFeaturesTitle;

  @NonNull
  public final TextView tvUpdatesGeo;

  /**
   * Reached only from bind, which passes the views in this same parameter order. Many parameters
   * share a type, so two arguments of one type could be swapped without a compile error and bind
   * the wrong view; keep the call and this list aligned.
   */
  private FragmentExploreNewFeaturesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout countrySelectionLayout,
      @NonNull TextView desc, @NonNull TextView exploreNewFeaturesSubTitle1,
      @NonNull TextView exploreNewFeaturesSubTitle2, @NonNull TextView exploreNewFeaturesTitle,
      @NonNull MaterialButton gotIt, @NonNull ImageView imgDown,
      @NonNull ImageView imgExploreNewFeatures, @NonNull TextView infoText,
      @NonNull LinearLayout layoutAuthBugFixes, @NonNull LinearLayout layoutBugFixes,
      @NonNull LinearLayout layoutCreditMonitoringFeature, @NonNull LinearLayout layoutCustomVpn,
      @NonNull LinearLayout layoutDwmAddAsset, @NonNull LinearLayout layoutMonitoring,
      @NonNull LinearLayout layoutOneTimePwdContainer, @NonNull LinearLayout layoutPdcContainer,
      @NonNull LinearLayout layoutPscore, @NonNull LinearLayout layoutSafeBrowsing,
      @NonNull LinearLayout layoutSmoothExp, @NonNull LinearLayout layoutTargetedAvscans,
      @NonNull LinearLayout layoutVpn, @NonNull LinearLayout layoutVpnKillSwitch,
      @NonNull TextView pscoreInfoText, @NonNull TextView pscoreSubtitle1,
      @NonNull TextView pscoreSubtitle2, @NonNull LinearLayout scrollContent,
      @NonNull NestedScrollView scrollView, @NonNull View toolbar, @NonNull TextView tvRegionText,
      @NonNull TextView tvRetiredFeaturesDesc, @NonNull TextView tvRetiredFeaturesTitle,
      @NonNull TextView tvUpdatesGeo) {
    this.rootView = rootView;
    this.container = container;
    this.countrySelectionLayout = countrySelectionLayout;
    this.desc = desc;
    this.exploreNewFeaturesSubTitle1 = exploreNewFeaturesSubTitle1;
    this.exploreNewFeaturesSubTitle2 = exploreNewFeaturesSubTitle2;
    this.exploreNewFeaturesTitle = exploreNewFeaturesTitle;
    this.gotIt = gotIt;
    this.imgDown = imgDown;
    this.imgExploreNewFeatures = imgExploreNewFeatures;
    this.infoText = infoText;
    this.layoutAuthBugFixes = layoutAuthBugFixes;
    this.layoutBugFixes = layoutBugFixes;
    this.layoutCreditMonitoringFeature = layoutCreditMonitoringFeature;
    this.layoutCustomVpn = layoutCustomVpn;
    this.layoutDwmAddAsset = layoutDwmAddAsset;
    this.layoutMonitoring = layoutMonitoring;
    this.layoutOneTimePwdContainer = layoutOneTimePwdContainer;
    this.layoutPdcContainer = layoutPdcContainer;
    this.layoutPscore = layoutPscore;
    this.layoutSafeBrowsing = layoutSafeBrowsing;
    this.layoutSmoothExp = layoutSmoothExp;
    this.layoutTargetedAvscans = layoutTargetedAvscans;
    this.layoutVpn = layoutVpn;
    this.layoutVpnKillSwitch = layoutVpnKillSwitch;
    this.pscoreInfoText = pscoreInfoText;
    this.pscoreSubtitle1 = pscoreSubtitle1;
    this.pscoreSubtitle2 = pscoreSubtitle2;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvRegionText = tvRegionText;
    this.tvRetiredFeaturesDesc = tvRetiredFeaturesDesc;
    this.tvRetiredFeaturesTitle = tvRetiredFeaturesTitle;
    this.tvUpdatesGeo = tvUpdatesGeo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params are not built from any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreNewFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be built from it; attaching is left
    // false so inflate returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_explore_new_features, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreNewFeaturesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // The lookups follow the field order, which is alphabetical by field name; only the first
      // absent id is reported, so if container and tv_updates_geo were both missing, the message
      // would name container.
      id = R.id.container;
      // findViewById's generic result is cast to the declared type at this assignment, so a view
      // that has the right id but a different class throws a ClassCastException here instead of
      // taking the missing-view path.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.country_selection_layout;
      LinearLayout countrySelectionLayout = rootView.findViewById(id);
      if (countrySelectionLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.explore_new_features_sub_title1;
      TextView exploreNewFeaturesSubTitle1 = rootView.findViewById(id);
      if (exploreNewFeaturesSubTitle1 == null) {
        break missingId;
      }

      id = R.id.explore_new_features_sub_title2;
      TextView exploreNewFeaturesSubTitle2 = rootView.findViewById(id);
      if (exploreNewFeaturesSubTitle2 == null) {
        break missingId;
      }

      id = R.id.explore_new_features_title;
      TextView exploreNewFeaturesTitle = rootView.findViewById(id);
      if (exploreNewFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.got_it;
      MaterialButton gotIt = rootView.findViewById(id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_explore_new_features;
      ImageView imgExploreNewFeatures = rootView.findViewById(id);
      if (imgExploreNewFeatures == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layout_auth_bug_fixes;
      LinearLayout layoutAuthBugFixes = rootView.findViewById(id);
      if (layoutAuthBugFixes == null) {
        break missingId;
      }

      id = R.id.layout_bug_fixes;
      LinearLayout layoutBugFixes = rootView.findViewById(id);
      if (layoutBugFixes == null) {
        break missingId;
      }

      id = R.id.layout_credit_monitoring_feature;
      LinearLayout layoutCreditMonitoringFeature = rootView.findViewById(id);
      if (layoutCreditMonitoringFeature == null) {
        break missingId;
      }

      id = R.id.layout_custom_vpn;
      LinearLayout layoutCustomVpn = rootView.findViewById(id);
      if (layoutCustomVpn == null) {
        break missingId;
      }

      id = R.id.layout_dwm_add_asset;
      LinearLayout layoutDwmAddAsset = rootView.findViewById(id);
      if (layoutDwmAddAsset == null) {
        break missingId;
      }

      id = R.id.layout_monitoring;
      LinearLayout layoutMonitoring = rootView.findViewById(id);
      if (layoutMonitoring == null) {
        break missingId;
      }

      id = R.id.layout_oneTimePwd_Container;
      LinearLayout layoutOneTimePwdContainer = rootView.findViewById(id);
      if (layoutOneTimePwdContainer == null) {
        break missingId;
      }

      id = R.id.layout_pdc_Container;
      LinearLayout layoutPdcContainer = rootView.findViewById(id);
      if (layoutPdcContainer == null) {
        break missingId;
      }

      id = R.id.layout_pscore;
      LinearLayout layoutPscore = rootView.findViewById(id);
      if (layoutPscore == null) {
        break missingId;
      }

      id = R.id.layout_safe_browsing;
      LinearLayout layoutSafeBrowsing = rootView.findViewById(id);
      if (layoutSafeBrowsing == null) {
        break missingId;
      }

      id = R.id.layout_smooth_exp;
      LinearLayout layoutSmoothExp = rootView.findViewById(id);
      if (layoutSmoothExp == null) {
        break missingId;
      }

      id = R.id.layout_targeted_avscans;
      LinearLayout layoutTargetedAvscans = rootView.findViewById(id);
      if (layoutTargetedAvscans == null) {
        break missingId;
      }

      id = R.id.layout_vpn;
      LinearLayout layoutVpn = rootView.findViewById(id);
      if (layoutVpn == null) {
        break missingId;
      }

      id = R.id.layout_vpn_kill_switch;
      LinearLayout layoutVpnKillSwitch = rootView.findViewById(id);
      if (layoutVpnKillSwitch == null) {
        break missingId;
      }

      id = R.id.pscore_info_text;
      TextView pscoreInfoText = rootView.findViewById(id);
      if (pscoreInfoText == null) {
        break missingId;
      }

      id = R.id.pscore_subtitle1;
      TextView pscoreSubtitle1 = rootView.findViewById(id);
      if (pscoreSubtitle1 == null) {
        break missingId;
      }

      id = R.id.pscore_subtitle2;
      TextView pscoreSubtitle2 = rootView.findViewById(id);
      if (pscoreSubtitle2 == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      // Unlike most ids here, scrollView already matches its field name, so both the id and the
      // field read scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_region_text;
      TextView tvRegionText = rootView.findViewById(id);
      if (tvRegionText == null) {
        break missingId;
      }

      id = R.id.tv_retired_features_desc;
      TextView tvRetiredFeaturesDesc = rootView.findViewById(id);
      if (tvRetiredFeaturesDesc == null) {
        break missingId;
      }

      id = R.id.tv_retired_features_title;
      TextView tvRetiredFeaturesTitle = rootView.findViewById(id);
      if (tvRetiredFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.tv_updates_geo;
      TextView tvUpdatesGeo = rootView.findViewById(id);
      if (tvUpdatesGeo == null) {
        break missingId;
      }

      // The layout's root must be the imported RelativeLayout; any other root fails this cast with
      // a ClassCastException, and only after all thirty-four lookups have succeeded.
      return new FragmentExploreNewFeaturesBinding((RelativeLayout) rootView, container,
          countrySelectionLayout, desc, exploreNewFeaturesSubTitle1, exploreNewFeaturesSubTitle2,
          exploreNewFeaturesTitle, gotIt, imgDown, imgExploreNewFeatures, infoText,
          layoutAuthBugFixes, layoutBugFixes, layoutCreditMonitoringFeature, layoutCustomVpn,
          layoutDwmAddAsset, layoutMonitoring, layoutOneTimePwdContainer, layoutPdcContainer,
          layoutPscore, layoutSafeBrowsing, layoutSmoothExp, layoutTargetedAvscans, layoutVpn,
          layoutVpnKillSwitch, pscoreInfoText, pscoreSubtitle1, pscoreSubtitle2, scrollContent,
          scrollView, toolbar, tvRegionText, tvRetiredFeaturesDesc, tvRetiredFeaturesTitle,
          tvUpdatesGeo);
    }
    // getResourceName renders the saved id as package:type/entry, so a missing tv_region_text
    // yields a message ending in id/tv_region_text, which points straight at the layout entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
