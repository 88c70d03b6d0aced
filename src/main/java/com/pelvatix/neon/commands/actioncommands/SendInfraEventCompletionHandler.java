/*
 * Receives the completion of an infra event send and logs it together with a boolean captured at
 * creation.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

/** Passes an infra event completion to the handler selected by kind. */
public final class SendInfraEventCompletionHandler implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final boolean flag;

  public SendInfraEventCompletionHandler(boolean flag, int kind) {
    this.kind = kind;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 logs an autofill feed result and other kinds log a malware scan profile result. Both
    // branches return Unit for the Kotlin callback.
    switch(this.kind) {
      case 0: SendInfraEventActionCommand.logAutofillFeedResult(this.flag, (ApiCompletion)p1); return kotlin.Unit.INSTANCE;
      default: SendInfraEventActionCommand.logMalwareScanProfileResult(this.flag, (ApiCompletion)p1); return kotlin.Unit.INSTANCE;
    }
  }
}
