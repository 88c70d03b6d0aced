/*
 * Binds a LinearLayout-rooted view holding a top notification container and a three-layer
 * template. inflate loads the layout and passes the root to bind. bind finds both children by id,
 * stops at the first one missing, and otherwise builds a binding whose final fields keep the found
 * views.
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

import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerTemplateView;

public final class ThreeLayerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public final ThreeLayerTemplateView threeLayerTemplate;

  @NonNull
  public static ThreeLayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeLayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching but with the parent gives correct layout params. Attaching via
    // `addView` keeps bind working on the inflated root rather than on `parent`.
    View root = inflater.inflate(R.layout.three_layer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ThreeLayerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer,
      @NonNull ThreeLayerTemplateView threeLayerTemplate) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.threeLayerTemplate = threeLayerTemplate;
  }

  @NonNull
  public static ThreeLayerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run notification container first, then template. With both absent, only
      // `notificationContainer` is reported, because the block exits at the first miss.
      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.threeLayerTemplate;
      ThreeLayerTemplateView threeLayerTemplate = ViewBindings.findChildViewById(rootView, id);
      if (threeLayerTemplate == null) {
        break missingId;
      }

      return new ThreeLayerFragmentBinding((LinearLayout) rootView, notificationContainer,
          threeLayerTemplate);
    }
    // `id` holds the lookup that broke out of the block. `getResourceName` turns that number into
    // its `package:type/name` form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
