/*
 * Binds a scroll view screen that contains a background image, a top notification container and a
 * stack template view. The inflate overloads inflate the layout detached, add it to a parent only
 * on request, and then call bind, which finds the three children by id below the root. Any missing
 * child makes bind throw with that child's resource name. The root must be a ScrollView for the
 * cast in bind to succeed.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView;
import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView;

public final class MoleculeBgImageStackFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageAtomView bgImage;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public final StackTemplateView stackTemplate;

  @NonNull
  public static MoleculeBgImageStackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeBgImageStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach left false, the call returns the inflated view itself, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.molecule_bg_image_stack_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private MoleculeBgImageStackFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageAtomView bgImage,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer,
      @NonNull StackTemplateView stackTemplate) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.notificationContainer = notificationContainer;
    this.stackTemplate = stackTemplate;
  }

  @NonNull
  public static MoleculeBgImageStackFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The lookups search only the root's descendants, not the root itself. The first failure
    // leaves id set to the missing child's id.
    missingId: {
      id = R.id.bgImage;
      ImageAtomView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.stackTemplate;
      StackTemplateView stackTemplate = ViewBindings.findChildViewById(rootView, id);
      if (stackTemplate == null) {
        break missingId;
      }

      return new MoleculeBgImageStackFragmentBinding((ScrollView) rootView, bgImage,
          notificationContainer, stackTemplate);
    }
    // Reached only through a break. The resource name, such as one ending in id/stackTemplate,
    // makes the failing child easy to locate in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
