/*
 * Wraps one of four UI steps of the send OTP flow as a Runnable so it can be posted for later
 * execution. Each step takes the activity and the action model.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.neon.models.actions.DWMSendOTPActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;

/** Runs the send OTP UI step selected by kind. */
public final class DWMSendOtpRunnable implements Runnable {
  public final int kind;
  public final NeonMainActivity activity;
  public final DWMSendOTPActionModel model;

  public DWMSendOtpRunnable(NeonMainActivity activity, DWMSendOTPActionModel model, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.model = model;
  }

  @Override
  public final void run() {
    // Kinds 0, 1 and 2 map to c, e and a. Every other value, negatives included, runs f.
    switch(this.kind) {
      case 0: DWMSendOtpActionCommand$execute$1.c(this.activity, this.model);
      break;
      case 1: DWMSendOtpActionCommand$execute$1.e(this.activity, this.model);
      break;
      case 2: DWMSendOtpActionCommand$execute$1.a(this.activity, this.model);
      break;
      default: DWMSendOtpActionCommand$execute$1.f(this.activity, this.model);
    }
  }
}
