/*
 * Wraps the tab_item layout, whose root is itself a LabelAtomView with no child views exposed.
 * inflate creates it and passes it to bind, which rejects null and casts the view to
 * LabelAtomView.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class TabItemBinding implements ViewBinding {
  /**
   * The whole layout is this one view, so getRoot returns the label itself.
   */
  @NonNull
  private final LabelAtomView rootView;

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the label is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the label is returned rather than the parent. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LabelAtomView getRoot() {
    return rootView;
  }

  private TabItemBinding(@NonNull LabelAtomView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null test is the only check. A view that is not a
    // LabelAtomView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabItemBinding((LabelAtomView) rootView);
  }
}
