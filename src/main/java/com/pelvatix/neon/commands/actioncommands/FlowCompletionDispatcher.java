/*
 * Adapts a dark web monitoring completion callback to one of three command handlers, each of which
 * is given the same captured state flow.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Passes a dark web monitoring completion and the state flow to the handler selected by kind. */
public final class FlowCompletionDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final MutableStateFlow flow;

  public FlowCompletionDispatcher(MutableStateFlow flow, int kind) {
    this.kind = kind;
    this.flow = flow;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kinds 0 and 1 pick the mark-resolved handler and the asset-delete handler. Any other kind
    // goes to the primary email delete handler. Whatever the handler returns is returned as is.
    switch(this.kind) {
      case 0: return DWMMarkResolvedBreachCommand$execute$1.c(this.flow, (DarkWebMonitoringCompletion)p1);
      case 1: return DeleteDWMAssetCommand$execute$1.a(this.flow, (DarkWebMonitoringCompletion)p1);
      default: return DeletePrimaryEmailCommand$execute$1.b(this.flow, (DarkWebMonitoringCompletion)p1);
    }
  }
}
