/*
 * Binds the molecule_section_list_fragment layout, a LinearLayout root with one section list
 * template child. inflate creates the root and passes it to bind. bind returns a holder only if
 * the template is found among the root's descendants, and otherwise throws a NullPointerException
 * naming that id.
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

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.templates.SectionListTemplateView;

public final class MoleculeSectionListFragmentBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it is given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionListTemplateView sectionListTemplate;

  @NonNull
  public static MoleculeSectionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoleculeSectionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the layout's own root is returned and can be bound. Attaching is
    // done afterwards, only on request.
    View root = inflater.inflate(R.layout.molecule_section_list_fragment, parent, false);
    if (attachToParent) {
      // Called on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private MoleculeSectionListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SectionListTemplateView sectionListTemplate) {
    this.rootView = rootView;
    this.sectionListTemplate = sectionListTemplate;
  }

  @NonNull
  public static MoleculeSectionListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one child, the labeled block leads only to the error path for sectionListTemplate, but
    // it keeps the same shape as bindings with more children.
    missingId: {
      id = R.id.sectionListTemplate;
      // Looks below the root only. The root's own id is never matched.
      SectionListTemplateView sectionListTemplate = ViewBindings.findChildViewById(rootView, id);
      if (sectionListTemplate == null) {
        break missingId;
      }

      return new MoleculeSectionListFragmentBinding((LinearLayout) rootView, sectionListTemplate);
    }
    // The id is turned into its resource name so that the exception states which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
