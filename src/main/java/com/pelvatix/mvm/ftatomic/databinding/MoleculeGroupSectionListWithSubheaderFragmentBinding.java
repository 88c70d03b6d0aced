/*
 * Wraps the molecule_group_section_list_with_subheader_fragment layout, whose root is a
 * LinearLayout, and exposes its template view and its notification container as final fields. Both
 * inflate methods end in bind, and a root view that is already inflated can go straight to bind.
 * bind looks up each required child by id and builds the holder only when all of them are found,
 * so no field is ever null. A missing child ends in a NullPointerException that names its id.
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
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListWithFilterTemplateView;
import com.pelvatix.mvm.ftatomic.R;

public final class MoleculeGroupSectionListWithSubheaderFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to LinearLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupSectionListWithFilterTemplateView groupSectionListTemplate;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public static MoleculeGroupSectionListWithSubheaderFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached anywhere nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeGroupSectionListWithSubheaderFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout's own root, not the
    // parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.molecule_group_section_list_with_subheader_fragment, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here. When attachToParent is true, parent must be non-null,
      // because this call is made on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MoleculeGroupSectionListWithSubheaderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GroupSectionListWithFilterTemplateView groupSectionListTemplate,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer) {
    this.rootView = rootView;
    this.groupSectionListTemplate = groupSectionListTemplate;
    this.notificationContainer = notificationContainer;
  }

  @NonNull
  public static MoleculeGroupSectionListWithSubheaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. When a break leaves the block, id names the child that
    // was not found. For example, if the template is found but the notification container is not,
    // the message names notificationContainer.
    missingId: {
      id = R.id.groupSectionListTemplate;
      // findChildViewById searches only among the root's children and their descendants, never the
      // root itself.
      GroupSectionListWithFilterTemplateView groupSectionListTemplate = ViewBindings.findChildViewById(rootView, id);
      if (groupSectionListTemplate == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      return new MoleculeGroupSectionListWithSubheaderFragmentBinding((LinearLayout) rootView, groupSectionListTemplate, notificationContainer);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
