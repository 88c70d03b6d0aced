/*
 * Writes a PFManager into the pfManager field of a ProdFeatureSyncAction. injectMembers pulls one
 * value from the stored Provider per call and hands it to the static injectPfManager, which
 * assigns the field directly. The field must therefore stay reachable from this package and keep
 * the name given in the annotation.
 */
package com.android.mcafee.activation.productfeature;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ProdFeatureSyncAction_MembersInjector implements MembersInjector<ProdFeatureSyncAction> {
  private final Provider<PFManager> pfManagerProvider;

  public ProdFeatureSyncAction_MembersInjector(Provider<PFManager> pfManagerProvider) {
    this.pfManagerProvider = pfManagerProvider;
  }

  public static MembersInjector<ProdFeatureSyncAction> create(
      Provider<PFManager> pfManagerProvider) {
    return new ProdFeatureSyncAction_MembersInjector(pfManagerProvider);
  }

  @Override
  public void injectMembers(ProdFeatureSyncAction instance) {
    injectPfManager(instance, pfManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.productfeature.ProdFeatureSyncAction.pfManager")
  public static void injectPfManager(ProdFeatureSyncAction instance, PFManager pfManager) {
    instance.pfManager = pfManager;
  }
}
