/*
 * Binds a LinearLayout screen that holds a group section list template with alphabet scrolling and
 * a top notification container. Inflation runs through the inflate overloads and ends in bind, and
 * bind can also wrap a view inflated elsewhere. bind requires both children and throws on the
 * first one it cannot find, so a returned binding never holds null fields.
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
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListWithAlphabetScrollTemplateView;
import com.pelvatix.mvm.ftatomic.R;

public final class MoleculeGroupSectionListAlphabetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupSectionListWithAlphabetScrollTemplateView groupSectionListTemplate;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public static MoleculeGroupSectionListAlphabetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeGroupSectionListAlphabetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the return value is the new root, not the parent; the
    // parent only informs the layout parameters.
    View root = inflater.inflate(R.layout.molecule_group_section_list_alphabet_fragment, parent,
        false);
    if (attachToParent) {
      // A true flag with a null parent fails here, so pass a parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MoleculeGroupSectionListAlphabetFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GroupSectionListWithAlphabetScrollTemplateView groupSectionListTemplate,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer) {
    this.rootView = rootView;
    this.groupSectionListTemplate = groupSectionListTemplate;
    this.notificationContainer = notificationContainer;
  }

  @NonNull
  public static MoleculeGroupSectionListAlphabetFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The template is checked before the notification container; if both are absent, only
    // groupSectionListTemplate is named in the exception.
    missingId: {
      id = R.id.groupSectionListTemplate;
      GroupSectionListWithAlphabetScrollTemplateView groupSectionListTemplate = ViewBindings.findChildViewById(rootView, id);
      if (groupSectionListTemplate == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new MoleculeGroupSectionListAlphabetFragmentBinding((LinearLayout) rootView,
          groupSectionListTemplate, notificationContainer);
    }
    // The message carries the full resource name of the missing id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
