/*
 * Defers showing an exception on an activity until the Runnable runs, for either an asset delete
 * or a notification priority update.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;

/** Runs the exception handler selected by kind. */
public final class ExceptionRunnable implements Runnable {
  public final int kind;
  public final AtomicMainActivity activity;
  public final java.lang.Exception exception;
  public ExceptionRunnable(AtomicMainActivity activity, Exception exception, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.exception = exception;
  }
  @Override
  public final void run() {
    // Only kind 0 goes to the delete handler. Any other value shows the priority level error.
    switch(this.kind) {
      case 0: DeleteDWMAssetCommand.showDeleteException(this.activity, this.exception);
      break;
      default: UpdateNotificationPriorityLevelActionCommand.showExceptionError(this.activity, this.exception);
    }
  }
}
