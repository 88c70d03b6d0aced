/*
 * Adapts an API completion callback to a command handler that also needs a Context, choosing by
 * kind between the notification update handler and the Wi-Fi onboarding handler.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

/** Passes an API completion, the command and the context to the handler selected by kind. */
public final class CommandContextCompletionDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final com.pelvatix.fintech.atomic.commands.actioncommands.Command command;
  public final android.content.Context context;

  public CommandContextCompletionDispatcher(com.pelvatix.fintech.atomic.commands.actioncommands.Command command, android.content.Context context, int kind) {
    this.kind = kind;
    this.command = command;
    this.context = context;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 narrows the context to NeonMainActivity, so a plain Context there fails with a
    // ClassCastException. The default branch passes the context through as given.
    switch(this.kind) {
      case 0: return UpdateNotificationActionCommand$updatePreferences$2.a((UpdateNotificationActionCommand)this.command, (NeonMainActivity)this.context, (ApiCompletion)p1);
      default: return WifiOnBoardActionCommand$execute$1.b((WifiOnBoardActionCommand)this.command, this.context, (ApiCompletion)p1);
    }
  }
}
