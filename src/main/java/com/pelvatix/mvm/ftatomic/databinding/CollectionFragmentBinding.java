/*
 * Binds the collection_fragment layout: a LinearLayout root holding one CollectionTemplateView.
 * The inflate overloads inflate the layout and pass its root to bind, and bind can also wrap an
 * existing view. bind builds an instance only when the template view is found under the root, so
 * collectionTemplate is never null on an instance. Otherwise it throws NullPointerException with
 * the id's resource name.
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
import com.cybemex.hss.myverizon.atomic.views.templates.CollectionTemplateView;

public final class CollectionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollectionTemplateView collectionTemplate;

  private CollectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CollectionTemplateView collectionTemplate) {
    this.rootView = rootView;
    this.collectionTemplate = collectionTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false since inflate would otherwise return the parent. addView attaches instead
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.collection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is kept outside the block so that after a break the code below can name the id whose
    // lookup failed.
    missingId: {
      id = R.id.collectionTemplate;
      CollectionTemplateView collectionTemplate = ViewBindings.findChildViewById(rootView, id);
      if (collectionTemplate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CollectionFragmentBinding((LinearLayout) rootView, collectionTemplate);
    }
    // Resolves the int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
