/*
 * Wraps one of two restore keyphrase steps as a Runnable. The kind is fixed by which constructor
 * is used rather than passed in.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.neon.models.actions.IdSecureActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;

/** Runs a restore keyphrase step; the constructor's argument order selects which one. */
public final class RestoreKeyphraseRunnable implements Runnable {
  public final int kind;
  public final IdSecureActionModel model;
  public final NeonMainActivity activity;

  /**
   * Putting the model first selects kind 0, which runs step b.
   */
  public RestoreKeyphraseRunnable(IdSecureActionModel model, NeonMainActivity activity) {
    this.kind = 0;
    this.model = model;
    this.activity = activity;
  }

  /**
   * Putting the activity first selects kind 1, which reaches step a through the default branch.
   */
  public RestoreKeyphraseRunnable(NeonMainActivity activity, IdSecureActionModel model) {
    this.kind = 1;
    this.activity = activity;
    this.model = model;
  }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0: RestoreKeyphraseActionCommand$execute$1$2.b(this.model, this.activity);
      break;
      default: RestoreKeyphraseActionCommand$execute$1$2.a(this.model, this.activity);
    }
  }
}
