/*
 * Forwards an identity secure result to one of two static social media handlers. With it go a
 * SocialMediaMonitoringFunctions instance, a client parameter model and a Context.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

/** Passes an identity result to the social media handler selected by kind. */
public final class SocialMediaDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;
  public final SocialMediaMonitoringFunctions functions;
  public final NeonClientParameterModel model;
  public final android.content.Context context;

  public SocialMediaDispatcher(SocialMediaMonitoringFunctions functions, NeonClientParameterModel model, android.content.Context context, int kind) {
    this.kind = kind;
    this.functions = functions;
    this.model = model;
    this.context = context;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kind 0 calls b and any other kind calls d, with the same arguments in the same order. The
    // result is returned unchanged.
    switch(this.kind) {
      case 0: return SocialMediaMonitoringFunctions.b(this.functions, this.model, this.context, (UnifiedIdentitySecureResult)p1);
      default: return SocialMediaMonitoringFunctions.d(this.functions, this.model, this.context, (UnifiedIdentitySecureResult)p1);
    }
  }
}
