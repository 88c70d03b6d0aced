/*
 * Adapts an API completion callback to one of three command handlers, so a single Function1 class
 * serves both the registration and the self-assessment commands.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

/** Passes an API completion and the command to the handler selected by kind. */
public final class CommandCompletionDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final com.pelvatix.fintech.atomic.commands.actioncommands.Command command;

  public CommandCompletionDispatcher(com.pelvatix.fintech.atomic.commands.actioncommands.Command command, int kind) {
    this.kind = kind;
    this.command = command;
  }

  @Override
  public final Object invoke(Object p1) {
    // The stored command is cast per kind: kinds 0 and 1 need a RegistrationActionCommand, and any
    // other kind needs a LaunchSelfAssessmentActionCommand. The handler's return value is passed
    // back unchanged as the function result.
    switch(this.kind) {
      case 0: return RegistrationActionCommand$hasUserProfile$1$1.a((RegistrationActionCommand)this.command, (ApiCompletion)p1);
      case 1: return RegistrationActionCommand.n((RegistrationActionCommand)this.command, (ApiCompletion)p1);
      default: return LaunchSelfAssessmentActionCommand$updateUserProfile$1.a((LaunchSelfAssessmentActionCommand)this.command, (ApiCompletion)p1);
    }
  }
}
