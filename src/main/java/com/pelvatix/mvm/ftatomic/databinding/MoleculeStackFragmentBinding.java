/*
 * Wraps the molecule_stack_fragment layout, a LinearLayout root holding a notification container
 * and a stack template. inflate produces the root, optionally adds it to a parent, and delegates
 * to bind. bind finds the notification container first and the stack template second, and returns
 * a holder only when both exist. Otherwise it throws a NullPointerException naming the id that was
 * not found.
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
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView;

public final class MoleculeStackFragmentBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public final StackTemplateView stackTemplate;

  @NonNull
  public static MoleculeStackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeStackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root that bind expects.
    // A parent only lends layout params.
    View root = inflater.inflate(R.layout.molecule_stack_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MoleculeStackFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer,
      @NonNull StackTemplateView stackTemplate) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.stackTemplate = stackTemplate;
  }

  @NonNull
  public static MoleculeStackFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the failed child. If
    // notificationContainer is found but stackTemplate is not, the message names stackTemplate.
    missingId: {
      id = R.id.notificationContainer;
      // If this is missing, the stack template is never looked up and the message names
      // notificationContainer.
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.stackTemplate;
      StackTemplateView stackTemplate = ViewBindings.findChildViewById(rootView, id);
      if (stackTemplate == null) {
        break missingId;
      }

      return new MoleculeStackFragmentBinding((LinearLayout) rootView, notificationContainer,
          stackTemplate);
    }
    // Reached only when one of the lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
