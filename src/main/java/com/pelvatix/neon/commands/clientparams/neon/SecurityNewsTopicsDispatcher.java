/*
 * Forwards an identity secure result to one of three handlers chosen by kind. With it go a client
 * parameter model, a time in milliseconds and a functions object.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

/** Passes an identity result to the handler selected by kind; the functions' type depends on the kind. */
public final class SecurityNewsTopicsDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final NeonClientParameterModel model;
  public final long timeMillis;
  public final Object functions;

  public SecurityNewsTopicsDispatcher(NeonClientParameterModel model, long timeMillis, Object functions, int kind) {
    this.kind = kind;
    this.model = model;
    this.timeMillis = timeMillis;
    this.functions = functions;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kinds 0 and 1 need the functions object to be SecurityNewsFunctions and go to the all topics
    // and subscribed topics handlers. Any other kind needs DocumentFunctions and calls
    // DocumentFunctions.c.
    switch(this.kind) {
      case 0: return SecurityNewsFunctions$getAllTopicsViewModel$2.a(this.model, this.timeMillis, (SecurityNewsFunctions)this.functions, (UnifiedIdentitySecureResult)p1);
      case 1: return SecurityNewsFunctions$getSubscribedTopicsViewModel$2.a(this.model, this.timeMillis, (SecurityNewsFunctions)this.functions, (UnifiedIdentitySecureResult)p1);
      default: return DocumentFunctions.c(this.model, this.timeMillis, (DocumentFunctions)this.functions, (UnifiedIdentitySecureResult)p1);
    }
  }
}
