/*
 * Implements Dagger's MembersInjector for VZActionDwmEnrollment. It stores three Providers, and
 * injectMembers takes one value from each and writes it into the action's fields in the order
 * IspcapiManager, AppStateManager, VZExternalDataProvider.
 */
package com.zenrivio.vzwmms.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;
import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VZActionDwmEnrollment_MembersInjector implements MembersInjector<VZActionDwmEnrollment> {
  // Supplies the value that ends up in the field mSubscriptionManager, which receives an
  // IspcapiManager.
  private final Provider<IspcapiManager> ispcapiManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  // Named without the Provider suffix used by the other two fields, yet it is still a Provider and
  // is only queried in injectMembers.
  private final Provider<VZExternalDataProvider> vzExternalDataProvider;

  public VZActionDwmEnrollment_MembersInjector(Provider<IspcapiManager> ispcapiManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    this.ispcapiManagerProvider = ispcapiManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.vzExternalDataProvider = vzExternalDataProvider;
  }

  public static MembersInjector<VZActionDwmEnrollment> create(
      Provider<IspcapiManager> ispcapiManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<VZExternalDataProvider> vzExternalDataProvider) {
    return new VZActionDwmEnrollment_MembersInjector(ispcapiManagerProvider, appStateManagerProvider, vzExternalDataProvider);
  }

  @Override
  public void injectMembers(VZActionDwmEnrollment instance) {
    // Each get() happens right before its assignment, so a failure in a later provider leaves the
    // earlier fields already set.
    injectMSubscriptionManager(instance, ispcapiManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMVZExternalDataProvider(instance, vzExternalDataProvider.get());
  }

  // The field name differs from the injected type: mSubscriptionManager receives an
  // IspcapiManager, and the annotation records the field name.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZActionDwmEnrollment.mSubscriptionManager")
  public static void injectMSubscriptionManager(VZActionDwmEnrollment instance,
      IspcapiManager mSubscriptionManager) {
    instance.mSubscriptionManager = mSubscriptionManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZActionDwmEnrollment.mAppStateManager")
  public static void injectMAppStateManager(VZActionDwmEnrollment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  // Direct write of mVZExternalDataProvider; the method is static so it can be called on its own
  // with any value, including null.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZActionDwmEnrollment.mVZExternalDataProvider")
  public static void injectMVZExternalDataProvider(VZActionDwmEnrollment instance,
      VZExternalDataProvider mVZExternalDataProvider) {
    instance.mVZExternalDataProvider = mVZExternalDataProvider;
  }
}
