/*
 * Binds a LinearLayout-rooted view holding a top notification container and a three-layer
 * fill-middle template. inflate loads the layout and passes the root to bind. bind looks up both
 * children by id, fails on the first one absent, and only then builds the binding. The final
 * fields then keep those two views for the binding's life.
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
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerFillMiddleTemplateView;

public final class ThreeLayerFillMiddleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public final ThreeLayerFillMiddleTemplateView threeLayerFillMiddleTemplate;

  @NonNull
  public static ThreeLayerFillMiddleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeLayerFillMiddleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with attach set to false lets the parent resolve layout params. Attaching
    // through `addView` means bind always receives the inflated root; an attaching inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.three_layer_fill_middle_fragment, parent, false);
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

  private ThreeLayerFillMiddleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer,
      @NonNull ThreeLayerFillMiddleTemplateView threeLayerFillMiddleTemplate) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.threeLayerFillMiddleTemplate = threeLayerFillMiddleTemplate;
  }

  @NonNull
  public static ThreeLayerFillMiddleFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // `id` is set before each lookup so that, on a miss, it names the view not found. For
      // example, if the notification container exists but the template does not, `id` ends as
      // `R.id.threeLayerFillMiddleTemplate` and the message reports that name.
      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.threeLayerFillMiddleTemplate;
      ThreeLayerFillMiddleTemplateView threeLayerFillMiddleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (threeLayerFillMiddleTemplate == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found. So a root of another type
      // fails with ClassCastException, but only when no child is missing.
      return new ThreeLayerFillMiddleFragmentBinding((LinearLayout) rootView, notificationContainer,
          threeLayerFillMiddleTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
