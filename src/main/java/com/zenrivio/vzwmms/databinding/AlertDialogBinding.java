/*
 * Holds typed references to every view of the alert_dialog layout, so each view is found once
 * instead of being looked up again and again. inflate builds the layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order. It then either passes all of
 * them to the private constructor or throws when the first one is absent. The resulting object is
 * immutable: getRoot returns the layout root, and each public field names one child view, with the
 * root exposed a second time as alertDialogView.
 */
package com.zenrivio.vzwmms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.MaterialButton;
import com.android.mcafee.widget.PinView;
import com.android.mcafee.widget.RelativeLayout;
import com.android.mcafee.widget.TextInputLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public final class AlertDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot exposes it, and alertDialogView holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, because bind casts the root to this type rather than searching for
   * it by id.
   */
  @NonNull
  public final RelativeLayout alertDialogView;

  @NonNull
  public final ProgressBar animationView;

  @NonNull
  public final ScrollView bodyPanel;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton naturalButton;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextInputLayout pinViewTIL;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout resendCodeLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGetNewCode;

  @NonNull
  public final TextView tvSecurityCodeSent;

  @NonNull
  public final TextView verifyOtpResendCode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AlertDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout alertDialogView,
      @NonNull ProgressBar animationView, @NonNull ScrollView bodyPanel,
      @NonNull LinearLayout buttonPanel, @NonNull TextView desc, @NonNull LinearLayout headerPanel,
      @NonNull ImageView icon, @NonNull MaterialButton naturalButton, @NonNull PinView pinView,
      @NonNull TextInputLayout pinViewTIL, @NonNull MaterialButton primaryButton,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout resendCodeLayout,
      @NonNull MaterialButton secondaryButton, @NonNull TextView title,
      @NonNull TextView tvGetNewCode, @NonNull TextView tvSecurityCodeSent,
      @NonNull TextView verifyOtpResendCode) {
    this.rootView = rootView;
    this.alertDialogView = alertDialogView;
    this.animationView = animationView;
    this.bodyPanel = bodyPanel;
    this.buttonPanel = buttonPanel;
    this.desc = desc;
    this.headerPanel = headerPanel;
    this.icon = icon;
    this.naturalButton = naturalButton;
    this.pinView = pinView;
    this.pinViewTIL = pinViewTIL;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.resendCodeLayout = resendCodeLayout;
    this.secondaryButton = secondaryButton;
    this.title = title;
    this.tvGetNewCode = tvGetNewCode;
    this.tvSecurityCodeSent = tvSecurityCodeSent;
    this.verifyOtpResendCode = verifyOtpResendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attachToParent is true, then adds the root by hand.
   * This way bind always receives the layout root rather than the parent that an attaching inflate
   * would return. The parent still supplies layout params. With attachToParent true, a null parent
   * fails with NullPointerException at addView.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the alert_dialog root. findViewById checks the view itself and then its
   * descendants, returning the first view whose id matches.
   */
  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the view that was absent,
    // and only a full pass reaches the return inside it. Example: if bodyPanel is missing, bind
    // stops at the second lookup and the message names bodyPanel, even if later views are absent
    // too.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      RelativeLayout alertDialogView = (RelativeLayout) rootView;
      id = R.id.animationView;
      ProgressBar animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bodyPanel;
      ScrollView bodyPanel = rootView.findViewById(id);
      if (bodyPanel == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = rootView.findViewById(id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      LinearLayout headerPanel = rootView.findViewById(id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.naturalButton;
      MaterialButton naturalButton = rootView.findViewById(id);
      if (naturalButton == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = rootView.findViewById(id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.pinViewTIL;
      TextInputLayout pinViewTIL = rootView.findViewById(id);
      if (pinViewTIL == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendCodeLayout;
      LinearLayout resendCodeLayout = rootView.findViewById(id);
      if (resendCodeLayout == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = rootView.findViewById(id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGetNewCode;
      TextView tvGetNewCode = rootView.findViewById(id);
      if (tvGetNewCode == null) {
        break missingId;
      }

      id = R.id.tvSecurityCodeSent;
      TextView tvSecurityCodeSent = rootView.findViewById(id);
      if (tvSecurityCodeSent == null) {
        break missingId;
      }

      id = R.id.verifyOtpResendCode;
      TextView verifyOtpResendCode = rootView.findViewById(id);
      if (verifyOtpResendCode == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so the first two arguments
      // refer to the same view.
      return new AlertDialogBinding((RelativeLayout) rootView, alertDialogView, animationView,
          bodyPanel, buttonPanel, desc, headerPanel, icon, naturalButton, pinView, pinViewTIL,
          primaryButton, progressBar, resendCodeLayout, secondaryButton, title, tvGetNewCode,
          tvSecurityCodeSent, verifyOtpResendCode);
    }
    // getResourceName turns the numeric id recorded at the break into its full name in
    // package:type/entry form, so the message ends in something like id/desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
