/*
 * View-binding holder for subscription_expire_fragment, whose root is a RelativeLayout, giving
 * typed references to three buttons, three text views, an image, a button-grouping layout and a
 * toolbar view. inflate inflates the layout, adds it to the parent only when asked, and then calls
 * bind. bind resolves each view by id in sequence and returns the holder only when all nine are
 * present. Otherwise it throws a NullPointerException that names the first id it could not find.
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

public final class SubscriptionExpireFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MaterialButton btnGoBack;

  @NonNull
  public final MaterialButton btnGoToDashboard;

  @NonNull
  public final MaterialButton btnSendLogs;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final TextView errorDescDetail;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ImageView imgErrorSupport;

  @NonNull
  public final RelativeLayout rlBtnGrouping;

  /**
   * Held as a plain View, so any view type with R.id.toolbar satisfies the lookup without a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private SubscriptionExpireFragmentBinding(@NonNull RelativeLayout root,
      @NonNull MaterialButton btnGoBack, @NonNull MaterialButton btnGoToDashboard,
      @NonNull MaterialButton btnSendLogs, @NonNull TextView errorDesc,
      @NonNull TextView errorDescDetail, @NonNull TextView errorTitle,
      @NonNull ImageView imgErrorSupport, @NonNull RelativeLayout rlBtnGrouping,
      @NonNull View toolbar) {
    this.root = root;
    this.btnGoBack = btnGoBack;
    this.btnGoToDashboard = btnGoToDashboard;
    this.btnSendLogs = btnSendLogs;
    this.errorDesc = errorDesc;
    this.errorDescDetail = errorDescDetail;
    this.errorTitle = errorTitle;
    this.imgErrorSupport = imgErrorSupport;
    this.rlBtnGrouping = rlBtnGrouping;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionExpireFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved here, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionExpireFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated RelativeLayout as the return value while still using the
    // parent for layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.subscription_expire_fragment, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionExpireFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnGoBack;
      MaterialButton btnGoBack = rootView.findViewById(id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnGoToDashboard;
      MaterialButton btnGoToDashboard = rootView.findViewById(id);
      if (btnGoToDashboard == null) {
        break missingId;
      }

      id = R.id.btnSendLogs;
      MaterialButton btnSendLogs = rootView.findViewById(id);
      if (btnSendLogs == null) {
        break missingId;
      }

      id = R.id.errorDesc;
      TextView errorDesc = rootView.findViewById(id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.errorDescDetail;
      TextView errorDescDetail = rootView.findViewById(id);
      if (errorDescDetail == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.img_error_support;
      ImageView imgErrorSupport = rootView.findViewById(id);
      if (imgErrorSupport == null) {
        break missingId;
      }

      id = R.id.rl_btn_grouping;
      RelativeLayout rlBtnGrouping = rootView.findViewById(id);
      if (rlBtnGrouping == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup searches the whole hierarchy under rootView, so the toolbar may sit inside
      // nested or included layouts.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a RelativeLayout; passing some other
      // view fails here with a ClassCastException.
      return new SubscriptionExpireFragmentBinding((RelativeLayout) rootView, btnGoBack,
          btnGoToDashboard, btnSendLogs, errorDesc, errorDescDetail, errorTitle, imgErrorSupport,
          rlBtnGrouping, toolbar);
    }
    // Because id is reassigned before each lookup, it identifies the failing one. For example, a
    // layout missing only errorTitle produces a message naming R.id.errorTitle, since every
    // earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
