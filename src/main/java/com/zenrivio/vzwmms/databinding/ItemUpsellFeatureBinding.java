/*
 * Binds the item_upsell_feature layout, which has one required child. inflate builds the tree and
 * passes its root to bind. bind finds txt_plan_title, and either returns a binding or throws a
 * NullPointerException naming that ID.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class ItemUpsellFeatureBinding implements ViewBinding {
  /**
   * The root uses the platform LinearLayout, unlike the custom widget types used for children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPlanTitle;

  private ItemUpsellFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPlanTitle) {
    this.rootView = rootView;
    this.txtPlanTitle = txtPlanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpsellFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpsellFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached afterwards only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_upsell_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpsellFeatureBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break here always reports txt_plan_title.
    missingId: {
      id = R.id.txt_plan_title;
      TextView txtPlanTitle = (TextView) rootView.findViewById(id);
      if (txtPlanTitle == null) {
        break missingId;
      }

      // The root is cast to the platform LinearLayout, so bind needs a view of that type.
      return new ItemUpsellFeatureBinding((LinearLayout) rootView, txtPlanTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
