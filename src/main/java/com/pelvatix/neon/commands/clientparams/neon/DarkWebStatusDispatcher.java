/*
 * Forwards a dark web monitoring completion and a captured state flow to one of three static
 * DarkWebMonitoringFunctions handlers.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Passes a dark web monitoring completion and the state flow to the handler selected by kind. */
public final class DarkWebStatusDispatcher implements Function1 {
  public final int kind;
  public final MutableStateFlow flow;

  public DarkWebStatusDispatcher(MutableStateFlow flow, int kind) {
    this.kind = kind;
    this.flow = flow;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 maps to j, kind 1 to h, and every other value to g. The handler's return value
    // becomes the function result.
    switch(this.kind) {
      case 0: return DarkWebMonitoringFunctions.j(this.flow, (DarkWebMonitoringCompletion)p1);
      case 1: return DarkWebMonitoringFunctions.h(this.flow, (DarkWebMonitoringCompletion)p1);
      default: return DarkWebMonitoringFunctions.g(this.flow, (DarkWebMonitoringCompletion)p1);
    }
  }
}
