/*
 * Binds a screen whose root SwipeRefreshLayout holds a group section list template and a top
 * notification container. The inflate overloads inflate the layout detached, optionally attach it
 * to a parent, and then call bind. bind finds the two children by id and throws with the missing
 * child's resource name if either is absent. The root is exposed twice, through getRoot and
 * through swipeRefresh, and both refer to the same view.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.fintech.atomic.views.molecules.FTTopNotificationContainerMoleculeView;
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListTemplateView;
import com.pelvatix.mvm.ftatomic.R;

public final class MoleculeGroupSectionListFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final GroupSectionListTemplateView groupSectionListTemplate;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public static MoleculeGroupSectionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeGroupSectionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind always gets the inflated root.
    View root = inflater.inflate(R.layout.molecule_group_section_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  private MoleculeGroupSectionListFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull GroupSectionListTemplateView groupSectionListTemplate,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.groupSectionListTemplate = groupSectionListTemplate;
    this.notificationContainer = notificationContainer;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static MoleculeGroupSectionListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Only the two children are searched for by id; ViewBindings.findChildViewById looks only
    // below the root and never matches the root itself.
    missingId: {
      id = R.id.groupSectionListTemplate;
      GroupSectionListTemplateView groupSectionListTemplate = ViewBindings.findChildViewById(rootView, id);
      if (groupSectionListTemplate == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since the child lookup looks only below the
      // root.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new MoleculeGroupSectionListFragmentBinding((SwipeRefreshLayout) rootView,
          groupSectionListTemplate, notificationContainer, swipeRefresh);
    }
    // Example: with the template present but notificationContainer absent, id still holds
    // R.id.notificationContainer here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
