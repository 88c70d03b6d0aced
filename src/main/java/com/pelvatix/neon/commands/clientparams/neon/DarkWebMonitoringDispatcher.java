/*
 * Forwards a dark web monitoring completion to one of three static handlers on
 * DarkWebMonitoringFunctions. With it go a DarkWebMonitoringFunctions instance, a client parameter
 * model, a time in milliseconds and a state flow, all captured at construction.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Passes a dark web monitoring completion to the handler selected by kind. */
public final class DarkWebMonitoringDispatcher implements Function1 {
  public final int kind;
  public final DarkWebMonitoringFunctions functions;
  public final NeonClientParameterModel model;
  public final long timeMillis;
  public final MutableStateFlow flow;

  public DarkWebMonitoringDispatcher(DarkWebMonitoringFunctions functions, NeonClientParameterModel model, long timeMillis, MutableStateFlow flow, int kind) {
    this.kind = kind;
    this.functions = functions;
    this.model = model;
    this.timeMillis = timeMillis;
    this.flow = flow;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kinds 0 and 1 select e and c, and any other value selects a. The completion argument is
    // cast, so a callback fed another type fails here with a ClassCastException.
    switch(this.kind) {
      case 0: return DarkWebMonitoringFunctions.e(this.functions, this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
      case 1: return DarkWebMonitoringFunctions.c(this.functions, this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
      default: return DarkWebMonitoringFunctions.a(this.functions, this.model, this.timeMillis, this.flow, (DarkWebMonitoringCompletion)p1);
    }
  }
}
