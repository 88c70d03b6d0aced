/*
 * Writes a PFManager into the pfManager field of an ActionProductFeatureWithFeatureCode. The
 * Provider is read once per injectMembers call, and the static injectPfManager stores the value
 * unchanged.
 */
package com.android.mcafee.activation.productfeature.action;

import com.android.mcafee.activation.productfeature.PFManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionProductFeatureWithFeatureCode_MembersInjector implements MembersInjector<ActionProductFeatureWithFeatureCode> {
  private final Provider<PFManager> pfManagerProvider;

  public ActionProductFeatureWithFeatureCode_MembersInjector(
      Provider<PFManager> pfManagerProvider) {
    this.pfManagerProvider = pfManagerProvider;
  }

  public static MembersInjector<ActionProductFeatureWithFeatureCode> create(
      Provider<PFManager> pfManagerProvider) {
    return new ActionProductFeatureWithFeatureCode_MembersInjector(pfManagerProvider);
  }

  @Override
  public void injectMembers(ActionProductFeatureWithFeatureCode instance) {
    injectPfManager(instance, pfManagerProvider.get());
  }

  /**
   * Usable without an injector instance. The argument is stored as given, including null, and
   * replaces any earlier value.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.productfeature.action.ActionProductFeatureWithFeatureCode.pfManager")
  public static void injectPfManager(ActionProductFeatureWithFeatureCode instance,
      PFManager pfManager) {
    instance.pfManager = pfManager;
  }
}
