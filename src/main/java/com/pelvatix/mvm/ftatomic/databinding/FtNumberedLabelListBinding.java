/*
 * Inflates the numbered label list layout and exposes its root LinearLayout and one headline
 * label. inflate builds the tree detached, adds it to the parent if asked, and passes it to bind.
 * bind fails with a NullPointerException if the headline is absent.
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
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView;

public final class FtNumberedLabelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelAtomView headline;

  private FtNumberedLabelListBinding(@NonNull LinearLayout rootView,
      @NonNull LabelAtomView headline) {
    this.rootView = rootView;
    this.headline = headline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtNumberedLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from the inflater and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtNumberedLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ft_numbered_label_list, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtNumberedLabelListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.headline;
      LabelAtomView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new FtNumberedLabelListBinding((LinearLayout) rootView, headline);
    }
    // headline is the only lookup, so this message always names ":id/headline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
