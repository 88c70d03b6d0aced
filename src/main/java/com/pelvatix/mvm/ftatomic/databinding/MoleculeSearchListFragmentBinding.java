/*
 * Wraps the molecule_search_list_fragment layout, whose root is a FrameLayout holding a list
 * template, an overlay search list template and an overlay view. inflate creates the root,
 * attaches it to the parent only on request, and hands it to bind. bind resolves the three
 * children in order and returns a holder with all of them set, or throws a NullPointerException
 * naming the first id that is absent.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView;

public final class MoleculeSearchListFragmentBinding implements ViewBinding {
  /**
   * bind casts the bound view to FrameLayout, so this layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListTemplateView listTemplate;

  @NonNull
  public final ListTemplateView overlaySearchListTemplate;

  /**
   * Typed as plain View, so any kind of view carrying the overlayView id satisfies the lookup.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public static MoleculeSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned root can be wrapped. A parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.molecule_search_list_fragment, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private MoleculeSearchListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListTemplateView listTemplate,
      @NonNull ListTemplateView overlaySearchListTemplate, @NonNull View overlayView) {
    this.rootView = rootView;
    this.listTemplate = listTemplate;
    this.overlaySearchListTemplate = overlaySearchListTemplate;
    this.overlayView = overlayView;
  }

  @NonNull
  public static MoleculeSearchListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id identifies the failed child.
    // For example, with listTemplate present but overlaySearchListTemplate missing, the message
    // names overlaySearchListTemplate and overlayView is never looked up.
    missingId: {
      id = R.id.listTemplate;
      ListTemplateView listTemplate = ViewBindings.findChildViewById(rootView, id);
      if (listTemplate == null) {
        break missingId;
      }

      id = R.id.overlaySearchListTemplate;
      // Same view type as listTemplate, but resolved by its own id, so the two fields refer to
      // different views.
      ListTemplateView overlaySearchListTemplate = ViewBindings.findChildViewById(rootView, id);
      if (overlaySearchListTemplate == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new MoleculeSearchListFragmentBinding((FrameLayout) rootView, listTemplate,
          overlaySearchListTemplate, overlayView);
    }
    // Only reached through a break out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
