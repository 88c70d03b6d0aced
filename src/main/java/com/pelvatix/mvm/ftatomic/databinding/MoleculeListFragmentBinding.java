/*
 * Holds the views of the molecule_list_fragment layout: a LinearLayout root with a list template
 * and a notification container. The inflate methods create the root and pass it to bind, which
 * resolves the two children in a fixed order. bind returns a holder only when both children are
 * present and otherwise throws a NullPointerException naming the first id it could not find.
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
import com.pelvatix.fintech.atomic.views.templates.FTListTemplateView;
import com.pelvatix.mvm.ftatomic.R;

public final class MoleculeListFragmentBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FTListTemplateView listTemplate;

  @NonNull
  public final FTTopNotificationContainerMoleculeView notificationContainer;

  @NonNull
  public static MoleculeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false. Attaching, if asked
    // for, happens on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.molecule_list_fragment, parent, false);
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

  private MoleculeListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FTListTemplateView listTemplate,
      @NonNull FTTopNotificationContainerMoleculeView notificationContainer) {
    this.rootView = rootView;
    this.listTemplate = listTemplate;
    this.notificationContainer = notificationContainer;
  }

  @NonNull
  public static MoleculeListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, while id keeps the
    // last id tried for the message.
    missingId: {
      id = R.id.listTemplate;
      // The list template is checked first. If it is absent, notificationContainer is never looked
      // up and the message names listTemplate.
      FTListTemplateView listTemplate = ViewBindings.findChildViewById(rootView, id);
      if (listTemplate == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      FTTopNotificationContainerMoleculeView notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      return new MoleculeListFragmentBinding((LinearLayout) rootView, listTemplate,
          notificationContainer);
    }
    // Built from the resource name of whichever id failed, such as listTemplate when the first
    // lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
