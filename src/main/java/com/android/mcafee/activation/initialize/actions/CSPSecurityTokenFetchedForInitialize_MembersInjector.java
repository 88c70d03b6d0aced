/*
 * Supplies the InitializeManager field of a CSPSecurityTokenFetchedForInitialize once the object
 * exists. injectMembers fetches a manager from the held provider and routes it through the static
 * setter, which stores it straight into the field. The setter can also be called on its own to put
 * a specific manager in place without any provider.
 */
package com.android.mcafee.activation.initialize.actions;

import com.android.mcafee.activation.initialize.InitializeManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CSPSecurityTokenFetchedForInitialize_MembersInjector implements MembersInjector<CSPSecurityTokenFetchedForInitialize> {
  private final Provider<InitializeManager> initializeManagerProvider;

  public CSPSecurityTokenFetchedForInitialize_MembersInjector(
      Provider<InitializeManager> initializeManagerProvider) {
    this.initializeManagerProvider = initializeManagerProvider;
  }

  public static MembersInjector<CSPSecurityTokenFetchedForInitialize> create(
      Provider<InitializeManager> initializeManagerProvider) {
    return new CSPSecurityTokenFetchedForInitialize_MembersInjector(initializeManagerProvider);
  }

  @Override
  public void injectMembers(CSPSecurityTokenFetchedForInitialize instance) {
    // The provider is read here, at injection time, not when this injector was built, so the
    // manager is picked as late as possible.
    injectMInitializeManager(instance, initializeManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.initialize.actions.CSPSecurityTokenFetchedForInitialize.mInitializeManager")
  public static void injectMInitializeManager(CSPSecurityTokenFetchedForInitialize instance,
      InitializeManager mInitializeManager) {
    instance.mInitializeManager = mInitializeManager;
  }
}
