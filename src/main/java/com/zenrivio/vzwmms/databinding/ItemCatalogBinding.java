/*
 * Binds the item_catalog layout to typed fields. The layout's root is a ConstraintLayout, and most
 * children use the imported custom widget types; RadioButton comes from the platform. Because a
 * custom View class is imported, the platform view type is written out in full as
 * android.view.View. inflate builds the tree, and bind finds seven required children in the order
 * written. It throws a NullPointerException naming the first ID that is absent.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.android.mcafee.widget.View;
import com.zenrivio.vzwmms.R;

public final class ItemCatalogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView catalogDesc;

  @NonNull
  public final TextView catalogTitle;

  /**
   * Despite its name, this field is a custom LinearLayout found under the constraintLayout ID; the
   * root ConstraintLayout is reached through getRoot.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  /**
   * Typed as the imported custom View, not android.view.View.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout planDetailsContainer;

  @NonNull
  public final LinearLayout plansLayout;

  /**
   * The only platform widget here; bind casts the found view to android.widget.RadioButton.
   */
  @NonNull
  public final RadioButton rbSelectedPlan;

  private ItemCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView catalogDesc,
      @NonNull TextView catalogTitle, @NonNull LinearLayout constraintLayout,
      @NonNull View divider, @NonNull LinearLayout planDetailsContainer,
      @NonNull LinearLayout plansLayout, @NonNull RadioButton rbSelectedPlan) {
    this.rootView = rootView;
    this.catalogDesc = catalogDesc;
    this.catalogTitle = catalogTitle;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.planDetailsContainer = planDetailsContainer;
    this.plansLayout = plansLayout;
    this.rbSelectedPlan = rbSelectedPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Spelled out in full because the short name View refers to the imported custom class in this
    // file.
    android.view.View root = inflater.inflate(R.layout.item_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup, so a null result breaks out with id naming the
      // missing view. For example, if catalog_title is absent, the message names catalog_title.
      id = R.id.catalog_desc;
      TextView catalogDesc = (TextView) rootView.findViewById(id);
      if (catalogDesc == null) {
        break missingId;
      }

      id = R.id.catalog_title;
      TextView catalogTitle = (TextView) rootView.findViewById(id);
      if (catalogTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = (LinearLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Cast to the custom View type, so a plain platform view under this ID would fail with
      // ClassCastException.
      View divider = (View) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.planDetailsContainer;
      LinearLayout planDetailsContainer = (LinearLayout) rootView.findViewById(id);
      if (planDetailsContainer == null) {
        break missingId;
      }

      id = R.id.plansLayout;
      LinearLayout plansLayout = (LinearLayout) rootView.findViewById(id);
      if (plansLayout == null) {
        break missingId;
      }

      id = R.id.rbSelectedPlan;
      RadioButton rbSelectedPlan = (RadioButton) rootView.findViewById(id);
      if (rbSelectedPlan == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the view given to bind must itself be a
      // ConstraintLayout.
      return new ItemCatalogBinding((ConstraintLayout) rootView, catalogDesc, catalogTitle,
          constraintLayout, divider, planDetailsContainer, plansLayout, rbSelectedPlan);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
