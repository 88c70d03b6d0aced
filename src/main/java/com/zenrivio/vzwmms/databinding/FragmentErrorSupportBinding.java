/*
 * Binds the views of the fragment_error_support layout to typed fields, so a caller reaches each
 * button, text and image without repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up each required id under that root and throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds one holder whose
 * fields never change. getRoot returns the same root bind received.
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

public final class FragmentErrorSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnGoBack;

  @NonNull
  public final MaterialButton btnSendLogs;

  @NonNull
  public final MaterialButton btnTryAgain;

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
   * Typed as plain View, so bind accepts a view of any class under the toolbar id, and callers
   * that need a narrower type must cast it themselves.
   */
  @NonNull
  public final View toolbar;

  /**
   * Private, so instances come only from bind, and every field is set once from a view that bind
   * has already checked for null.
   */
  private FragmentErrorSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnGoBack, @NonNull MaterialButton btnSendLogs,
      @NonNull MaterialButton btnTryAgain, @NonNull TextView errorDesc,
      @NonNull TextView errorDescDetail, @NonNull TextView errorTitle,
      @NonNull ImageView imgErrorSupport, @NonNull RelativeLayout rlBtnGrouping,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnSendLogs = btnSendLogs;
    this.btnTryAgain = btnTryAgain;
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
    return rootView;
  }

  @NonNull
  public static FragmentErrorSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the inflated root are not built from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it; attaching is
    // left false so inflate returns the layout's own root rather than the parent, because bind
    // must start from that root.
    View root = inflater.inflate(R.layout.fragment_error_support, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorSupportBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnGoBack;
      MaterialButton btnGoBack = rootView.findViewById(id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnSendLogs;
      MaterialButton btnSendLogs = rootView.findViewById(id);
      if (btnSendLogs == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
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
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be the imported RelativeLayout type; any other root fails this cast
      // with a ClassCastException, and only after all nine lookups have succeeded.
      return new FragmentErrorSupportBinding((RelativeLayout) rootView, btnGoBack, btnSendLogs,
          btnTryAgain, errorDesc, errorDescDetail, errorTitle, imgErrorSupport, rlBtnGrouping,
          toolbar);
    }
    // getResourceName gives the saved id in package:type/entry form, so a missing btnSendLogs
    // yields a message ending in id/btnSendLogs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
