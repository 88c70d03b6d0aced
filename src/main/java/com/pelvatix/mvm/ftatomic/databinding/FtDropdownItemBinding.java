/*
 * Inflates or wraps the dropdown item layout and exposes its LinearLayoutCompat root, a divider
 * and a label as typed fields. Both inflate overloads end in bind, which looks up the children and
 * is the only caller of the private constructor, so every instance holds views found under one
 * root.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LabelAtomView textView1;

  @NonNull
  public static FtDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params without adding the
    // view, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.ft_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  private FtDropdownItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull LabelAtomView textView1) {
    this.rootView = rootView;
    this.divider = divider;
    this.textView1 = textView1;
  }

  @NonNull
  public static FtDropdownItemBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still holding the
    // identifier just tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.textView1;
      LabelAtomView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, after both lookups
      // have passed.
      return new FtDropdownItemBinding((LinearLayoutCompat) rootView, divider, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
