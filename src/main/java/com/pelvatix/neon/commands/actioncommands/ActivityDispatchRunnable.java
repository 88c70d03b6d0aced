/*
 * Carries an activity and three untyped values so one Runnable class can stand for either of two
 * deferred actions, chosen by the int kind given to the constructor.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;

/** Runs the handler selected by kind; the meaning of the three values depends on the kind. */
public final class ActivityDispatchRunnable implements Runnable {
  public final int kind;
  public final AtomicMainActivity activity;
  public final Object payload;
  public final Object detail;
  public final Object target;

  public ActivityDispatchRunnable(AtomicMainActivity activity, Object payload, Object detail, Object target, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.payload = payload;
    this.detail = detail;
    this.target = target;
  }

  @Override
  public final void run() {
    // Kind 0 expects payload to be an Exception, detail the DWMMarkResolvedBreachCommand and
    // target a Context. Every other kind expects a NeonMainActivity, an action cache model, a
    // String and a DeepLinkActionActionCommand. A mismatch shows up only here, as a
    // ClassCastException.
    switch(this.kind) {
      case 0: ((DWMMarkResolvedBreachCommand)this.detail).handleExecuteFailure(this.activity, (Exception)this.payload, (DWMMarkResolvedBreachCommand)this.detail, (Context)this.target);
      break;
      default: DeepLinkActionActionCommand.runDeepLinkAction((NeonMainActivity)this.activity, (ActionFromActionCacheModel)this.payload, (String)this.detail, (DeepLinkActionActionCommand)this.target);
    }
  }
}
