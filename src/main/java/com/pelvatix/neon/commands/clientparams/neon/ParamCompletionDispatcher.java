/*
 * Adapts a single callback argument to one of three handlers, using one untyped target whose real
 * type is fixed by the kind.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafids.devices.LinkedDevicesModel;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

/** Passes a result to the handler selected by kind; the target's type depends on the kind. */
public final class ParamCompletionDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final Object target;

  public ParamCompletionDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 needs a Context target and an ApiCompletion argument, and kind 1 needs a
    // DarkWebMonitoringFunctions target and an ApiCompletion. Any other kind needs a String target
    // with a LinkedDevicesModel argument.
    switch(this.kind) {
      case 0: return CommonFunctions$getUserProfileCommand$2.a((android.content.Context)this.target, (ApiCompletion)p1);
      case 1: return DarkWebMonitoringFunctions$sendEnrollmentSummaryInfraFeedAndLocalyticsEvent$1.a((DarkWebMonitoringFunctions)this.target, (ApiCompletion)p1);
      default: return LinkedDevicesFunctions$getLinkedDevicesLIst$2.a((String)this.target, (LinkedDevicesModel)p1);
    }
  }
}
