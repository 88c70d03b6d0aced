/*
 * Routes one argument to one of six static handlers chosen by kind, with no captured state.
 */
package com.pelvatix.neon.commands.clientparams.neon;

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

/** Passes its argument to the handler selected by kind. */
public final class ServiceStatusDispatcher implements kotlin.jvm.functions.Function1 {
  public final int kind;

  public ServiceStatusDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p1) {
    // Kinds 0 to 3 expect an ApiCompletion. Kind 4 and every other value expect a ServicePageTile,
    // so the argument type must match the kind.
    switch(this.kind) {
      case 0: return DBLRFunctions$getDBLRStatus$2$1.a((ApiCompletion)p1);
      case 1: return DocumentFunctions$getPotentialThreats$4.a((ApiCompletion)p1);
      case 2: return DsIdsRestorationFunctions$sendIdrsAccessedEvent$1.a((ApiCompletion)p1);
      case 3: return SocialMediaMonitoringFunctions$sendFeatureActivationInfraFeedEvent$2.a((ApiCompletion)p1);
      case 4: return ServicePageFunctions.d((ServicePageTile)p1);
      default: return ServicePageFunctions.c((ServicePageTile)p1);
    }
  }
}
