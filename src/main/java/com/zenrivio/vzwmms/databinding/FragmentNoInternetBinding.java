/*
 * Gives typed access to the views of the fragment_no_internet layout. Either inflate overload
 * builds the view tree from that layout and hands its root to bind. bind finds each required child
 * by ID, casts it to its widget type and passes all of them to the private constructor, so a
 * binding exists only once every child is found.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class FragmentNoInternetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final ImageView imgNoInternetGraphic;

  /**
   * Held as a plain View with no cast, so bind accepts any view type that carries this ID.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvNoInternet;

  @NonNull
  public final TextView tvNoInternetDesc;

  private FragmentNoInternetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnTryAgain, @NonNull ImageView imgNoInternetGraphic,
      @NonNull View toolbar, @NonNull TextView tvNoInternet, @NonNull TextView tvNoInternetDesc) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.imgNoInternetGraphic = imgNoInternetGraphic;
    this.toolbar = toolbar;
    this.tvNoInternet = tvNoInternet;
    this.tvNoInternetDesc = tvNoInternetDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller gets back a detached root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can supply layout params for
    // the root; adding the root to the parent happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // view. For example, if btnTryAgain is found but imgNoInternetGraphic is not, id is
    // R.id.imgNoInternetGraphic when the block exits.
    missingId: {
      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = (MaterialButton) rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.imgNoInternetGraphic;
      ImageView imgNoInternetGraphic = (ImageView) rootView.findViewById(id);
      if (imgNoInternetGraphic == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = (TextView) rootView.findViewById(id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvNoInternetDesc;
      TextView tvNoInternetDesc = (TextView) rootView.findViewById(id);
      if (tvNoInternetDesc == null) {
        break missingId;
      }

      return new FragmentNoInternetBinding((RelativeLayout) rootView, btnTryAgain,
          imgNoInternetGraphic, toolbar, tvNoInternet, tvNoInternetDesc);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view, as in "<package>:id/imgNoInternetGraphic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
