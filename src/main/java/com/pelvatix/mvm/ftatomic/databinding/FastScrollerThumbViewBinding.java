/*
 * Binds a fast scroller thumb layout that is inflated straight into a caller's ViewGroup, exposing
 * its container FrameLayout, icon ImageView and text TextView. The root here is the parent itself,
 * so getRoot returns the caller's ViewGroup and the three views are found among its children.
 */
package com.pelvatix.mvm.ftatomic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvatix.mvm.ftatomic.R;

public final class FastScrollerThumbViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fastScrollerThumb;

  @NonNull
  public final ImageView fastScrollerThumbIcon;

  @NonNull
  public final TextView fastScrollerThumbText;

  private FastScrollerThumbViewBinding(@NonNull View rootView,
      @NonNull FrameLayout fastScrollerThumb, @NonNull ImageView fastScrollerThumbIcon,
      @NonNull TextView fastScrollerThumbText) {
    this.rootView = rootView;
    this.fastScrollerThumb = fastScrollerThumb;
    this.fastScrollerThumbIcon = fastScrollerThumbIcon;
    this.fastScrollerThumbText = fastScrollerThumbText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollerThumbViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added to it directly; this class offers no
    // inflate overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag adds the layout's views to parent, so bind is given
    // parent rather than a detached view.
    inflater.inflate(R.layout.fast_scroller_thumb_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FastScrollerThumbViewBinding bind(@NonNull View rootView) {
    int id;
    // Searches in the order thumb, icon, text and stops at the first absent one, whose id the
    // exception then names.
    missingId: {
      id = R.id.fast_scroller_thumb;
      FrameLayout fastScrollerThumb = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumb == null) {
        break missingId;
      }

      id = R.id.fast_scroller_thumb_icon;
      ImageView fastScrollerThumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumbIcon == null) {
        break missingId;
      }

      id = R.id.fast_scroller_thumb_text;
      TextView fastScrollerThumbText = ViewBindings.findChildViewById(rootView, id);
      if (fastScrollerThumbText == null) {
        break missingId;
      }

      return new FastScrollerThumbViewBinding(rootView, fastScrollerThumb, fastScrollerThumbIcon,
          fastScrollerThumbText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
