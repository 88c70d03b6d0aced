/*
 * Defers a safe browsing stop or start action, holding the activity and the action model until the
 * Runnable is run.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

/** Stops (kind 0) or starts safe browsing. */
public final class SafeBrowsingActionRunnable implements Runnable {
  public final int kind;
  public final AtomicMainActivity activity;
  public final ActionModel model;

  public SafeBrowsingActionRunnable(AtomicMainActivity activity, ActionModel model, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.model = model;
  }

  @Override
  public final void run() {
    // Only kind 0 stops safe browsing. Every other kind value starts it, so an unexpected kind
    // still triggers a start.
    switch(this.kind) {
      case 0: StopSafeBrowsingActionCommand.a(this.activity, this.model);
      break;
      default: StartSafeBrowsingActionCommand.a(this.activity, this.model);
    }
  }
}
