/*
 * Receives the completion of a send or resend OTP request and hands it, through the command, to a
 * store step together with the shared state flow.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Passes a send OTP completion to the handler selected by kind. */
public final class DWMSendOtpCompletionHandler implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final DWMSendOtpActionCommand command;
  public final MutableStateFlow flow;

  public DWMSendOtpCompletionHandler(DWMSendOtpActionCommand command, MutableStateFlow flow, int kind) {
    this.kind = kind;
    this.command = command;
    this.flow = flow;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 stores a first send result and any other kind stores a resend result. Both handlers'
    // return values are dropped and Unit is returned, as a Kotlin Function1 callback expects.
    switch(this.kind) {
      case 0: DWMSendOtpActionCommand.storeSendOtpResult(this.command, this.flow, (DarkWebMonitoringCompletion)p1); return kotlin.Unit.INSTANCE;
      default: DWMSendOtpActionCommand.storeResendOtpResult(this.command, this.flow, (DarkWebMonitoringCompletion)p1); return kotlin.Unit.INSTANCE;
    }
  }
}
