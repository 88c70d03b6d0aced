/*
 * Forwards a callback result to one of three handlers, each taking a functions object and a second
 * value. The kind fixes the types of both, and a mismatch fails as a ClassCastException when
 * invoked.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Passes a result to the handler selected by kind; the types of both values depend on the kind. */
public final class ParamResultDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final Object first;
  public final Object second;

  public ParamResultDispatcher(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 and the default both take a client parameter model and an identity secure result.
    // Kind 1 instead takes a state flow and a dark web monitoring completion.
    switch(this.kind) {
      case 0: return DBLRFunctions.a((DBLRFunctions)this.first, (NeonClientParameterModel)this.second, (UnifiedIdentitySecureResult)p1);
      case 1: return DarkWebMonitoringFunctions.i((DarkWebMonitoringFunctions)this.first, (MutableStateFlow)this.second, (DarkWebMonitoringCompletion)p1);
      default: return SocialMediaMonitoringFunctions.a((SocialMediaMonitoringFunctions)this.first, (NeonClientParameterModel)this.second, (UnifiedIdentitySecureResult)p1);
    }
  }
}
