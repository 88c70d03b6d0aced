/*
 * Holds a client parameter model, a time in milliseconds and a state flow. It forwards them, along
 * with an incoming dark web monitoring completion, to one of five static handlers chosen by kind.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Passes a dark web monitoring completion to the handler selected by kind. */
public final class DarkWebFlowDispatcher implements Function1 {
  public final int kind;
  public final NeonClientParameterModel model;
  public final long timeMillis;
  public final MutableStateFlow flow;

  public DarkWebFlowDispatcher(NeonClientParameterModel model, long timeMillis, MutableStateFlow flow, int kind) {
    this.kind = kind;
    this.model = model;
    this.timeMillis = timeMillis;
    this.flow = flow;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 goes to DWMDocumentFunction. Kinds 1 to 3 go to DarkWebMonitoringFunctions d, f and
    // b, and any other value goes to k. All receive the same four arguments in the same order, and
    // their result is returned unchanged.
    switch(this.kind) {
      case 0: return DWMDocumentFunction.a(this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
      case 1: return DarkWebMonitoringFunctions.d(this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
      case 2: return DarkWebMonitoringFunctions.f(this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
      case 3: return DarkWebMonitoringFunctions.b(this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
      default: return DarkWebMonitoringFunctions.k(this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
    }
  }
}
