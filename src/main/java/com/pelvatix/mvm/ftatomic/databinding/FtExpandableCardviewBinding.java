/*
 * Binds the expandable card layout, whose ConstraintLayout root holds a title label, a detail
 * label and an expand icon. inflate creates the tree, and bind finds the children and calls the
 * private constructor. The object only holds references and adds no expand or collapse logic of
 * its own.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtExpandableCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelAtomView detail;

  @NonNull
  public final ImageAtomView expandIcon;

  @NonNull
  public final ConstraintLayout expandableCardView;

  @NonNull
  public final LabelAtomView title;

  @NonNull
  public static FtExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.ft_expandable_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FtExpandableCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelAtomView detail, @NonNull ImageAtomView expandIcon,
      @NonNull ConstraintLayout expandableCardView, @NonNull LabelAtomView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.expandIcon = expandIcon;
    this.expandableCardView = expandableCardView;
    this.title = title;
  }

  @NonNull
  public static FtExpandableCardviewBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.detail;
      LabelAtomView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageAtomView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // The expandableCardView field refers to the root itself, so it is taken by cast rather than
      // lookup and cannot be missing. getRoot and expandableCardView return the same object, and
      // id is not reassigned because this step cannot fail.
      ConstraintLayout expandableCardView = (ConstraintLayout) rootView;

      id = R.id.title;
      LabelAtomView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the same cast
      // above already fails first in that case.
      return new FtExpandableCardviewBinding((ConstraintLayout) rootView, detail, expandIcon,
          expandableCardView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
