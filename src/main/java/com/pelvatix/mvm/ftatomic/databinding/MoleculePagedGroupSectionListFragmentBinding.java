/*
 * Wraps the molecule_paged_group_section_list_fragment layout, a LinearLayout root holding a
 * notification container and a paged group section list template. Callers get a holder either from
 * inflate, which inflates the layout and then calls bind, or from bind on a root they already
 * have. bind checks the notification container before the template, and the holder is built only
 * after both are found, so its public fields are never null. Otherwise a NullPointerException
 * names the missing id.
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
import com.pelvatix.fintech.atomic.views.templates.PagedGroupSectionListTemplateView;
import com.pelvatix.mvm.ftatomic.R;

public final class MoleculePagedGroupSectionListFragmentBinding implements ViewBinding {
  /**
   * The same view getRoot returns. It is cast from the bound view, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public final PagedGroupSectionListTemplateView pagedGroupSectionListTemplate;

  @NonNull
  public static MoleculePagedGroupSectionListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculePagedGroupSectionListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and the holder
    // can wrap it. Attachment is handled separately below.
    View root = inflater.inflate(R.layout.molecule_paged_group_section_list_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MoleculePagedGroupSectionListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer,
      @NonNull PagedGroupSectionListTemplateView pagedGroupSectionListTemplate) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.pagedGroupSectionListTemplate = pagedGroupSectionListTemplate;
  }

  @NonNull
  public static MoleculePagedGroupSectionListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both children are missing, the message names
    // notificationContainer, because the first null breaks out at once.
    missingId: {
      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.pagedGroupSectionListTemplate;
      // Searched among the root's descendants only. A view with this id at the root itself would
      // not be found.
      PagedGroupSectionListTemplateView pagedGroupSectionListTemplate = ViewBindings.findChildViewById(rootView, id);
      if (pagedGroupSectionListTemplate == null) {
        break missingId;
      }

      return new MoleculePagedGroupSectionListFragmentBinding((LinearLayout) rootView,
          notificationContainer, pagedGroupSectionListTemplate);
    }
    // id still holds the id of the failed lookup, so getResourceName reports that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
