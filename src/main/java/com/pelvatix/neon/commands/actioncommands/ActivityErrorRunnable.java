/*
 * Defers showing a dark web monitoring error on an activity: the error is handed over when the
 * Runnable is built and shown when it runs.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

/** Runs the error handler selected by kind with the activity and the dark web monitoring error. */
public final class ActivityErrorRunnable implements Runnable {
  public final int kind;
  public final AtomicMainActivity activity;
  public final DarkWebMonitoringCompletion.Error error;

  public ActivityErrorRunnable(AtomicMainActivity activity, DarkWebMonitoringCompletion.Error error, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.error = error;
  }

  @Override
  public final void run() {
    // Kind 0 reports a mark-resolved completion error. Any other value, not just 1, falls to the
    // delete error path.
    switch(this.kind) {
      case 0: DWMMarkResolvedBreachCommand.showCompletionError(this.activity, this.error);
      break;
      default: DeleteDWMAssetCommand.showDeleteError(this.activity, this.error);
    }
  }
}
