/*
 * Collects the sixteen child views of the fragment_catalog layout, under a ConstraintLayout root,
 * into one immutable object. inflate builds the layout without letting the inflater attach it,
 * then bind searches the tree for each id in a fixed order and hands every result to the private
 * constructor. The first id that yields null ends the search and produces a NullPointerException
 * naming it. Three children, divider, imgProgress and toolbar, are kept as plain View, so anything
 * beyond View needs a cast by the caller.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ConstraintLayout;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentCatalogBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot. rlProgressLayout is a different ConstraintLayout,
   * found by id inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton catalogActivate;

  @NonNull
  public final TextView catalogCurrentPlanTitle;

  @NonNull
  public final TextView catalogDesc;

  @NonNull
  public final TextView catalogLearnMore;

  /**
   * This class sets no adapter or layout manager on the list, and a RecyclerView shows nothing
   * until both are supplied.
   */
  @NonNull
  public final RecyclerView catalogList;

  @NonNull
  public final TextView catalogMayBeLater;

  @NonNull
  public final TextView catalogPlanTitle;

  @NonNull
  public final TextView catalogUpgradeTitle;

  /**
   * Typed as View, so only View methods are reachable without a cast. The same holds for
   * imgProgress and toolbar.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View imgProgress;

  @NonNull
  public final LinearLayout llCurrentPlan;

  @NonNull
  public final ConstraintLayout rlProgressLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout subscriptionContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbar;

  /**
   * Private. Only bind calls it, after every argument has been checked for null.
   */
  private FragmentCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton catalogActivate, @NonNull TextView catalogCurrentPlanTitle,
      @NonNull TextView catalogDesc, @NonNull TextView catalogLearnMore,
      @NonNull RecyclerView catalogList, @NonNull TextView catalogMayBeLater,
      @NonNull TextView catalogPlanTitle, @NonNull TextView catalogUpgradeTitle,
      @NonNull View divider, @NonNull View imgProgress, @NonNull LinearLayout llCurrentPlan,
      @NonNull ConstraintLayout rlProgressLayout, @NonNull ScrollView scrollView,
      @NonNull LinearLayout subscriptionContainer, @NonNull TextView title, @NonNull View toolbar) {
    this.rootView = rootView;
    this.catalogActivate = catalogActivate;
    this.catalogCurrentPlanTitle = catalogCurrentPlanTitle;
    this.catalogDesc = catalogDesc;
    this.catalogLearnMore = catalogLearnMore;
    this.catalogList = catalogList;
    this.catalogMayBeLater = catalogMayBeLater;
    this.catalogPlanTitle = catalogPlanTitle;
    this.catalogUpgradeTitle = catalogUpgradeTitle;
    this.divider = divider;
    this.imgProgress = imgProgress;
    this.llCurrentPlan = llCurrentPlan;
    this.rlProgressLayout = rlProgressLayout;
    this.scrollView = scrollView;
    this.subscriptionContainer = subscriptionContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root, and the manual addView
   * attaches it when requested. Passing attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // null. Example: if every view through catalogDesc is found but catalogLearnMore is absent,
    // the fourth lookup breaks and the message names catalogLearnMore.
    missingId: {
      id = R.id.catalogActivate;
      MaterialButton catalogActivate = rootView.findViewById(id);
      if (catalogActivate == null) {
        break missingId;
      }

      id = R.id.catalogCurrentPlanTitle;
      TextView catalogCurrentPlanTitle = rootView.findViewById(id);
      if (catalogCurrentPlanTitle == null) {
        break missingId;
      }

      id = R.id.catalogDesc;
      TextView catalogDesc = rootView.findViewById(id);
      if (catalogDesc == null) {
        break missingId;
      }

      id = R.id.catalogLearnMore;
      TextView catalogLearnMore = rootView.findViewById(id);
      if (catalogLearnMore == null) {
        break missingId;
      }

      id = R.id.catalogList;
      RecyclerView catalogList = rootView.findViewById(id);
      if (catalogList == null) {
        break missingId;
      }

      id = R.id.catalogMayBeLater;
      TextView catalogMayBeLater = rootView.findViewById(id);
      if (catalogMayBeLater == null) {
        break missingId;
      }

      id = R.id.catalogPlanTitle;
      TextView catalogPlanTitle = rootView.findViewById(id);
      if (catalogPlanTitle == null) {
        break missingId;
      }

      id = R.id.catalogUpgradeTitle;
      TextView catalogUpgradeTitle = rootView.findViewById(id);
      if (catalogUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgProgress;
      View imgProgress = rootView.findViewById(id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.llCurrentPlan;
      LinearLayout llCurrentPlan = rootView.findViewById(id);
      if (llCurrentPlan == null) {
        break missingId;
      }

      // The id resource is rl_progress_layout, so an error message would show that name, not the
      // field name.
      id = R.id.rl_progress_layout;
      ConstraintLayout rlProgressLayout = rootView.findViewById(id);
      if (rlProgressLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscriptionContainer;
      LinearLayout subscriptionContainer = rootView.findViewById(id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first search. If the layout holds more
      // than one view with id title, only the first is bound here.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all sixteen lookups. A wrong root
      // type therefore surfaces as ClassCastException rather than the missing-view message.
      return new FragmentCatalogBinding((ConstraintLayout) rootView, catalogActivate,
          catalogCurrentPlanTitle, catalogDesc, catalogLearnMore, catalogList, catalogMayBeLater,
          catalogPlanTitle, catalogUpgradeTitle, divider, imgProgress, llCurrentPlan, rlProgressLayout,
          scrollView, subscriptionContainer, title, toolbar);
    }
    // Runs only after a break. getResourceName maps the recorded id to its full name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
