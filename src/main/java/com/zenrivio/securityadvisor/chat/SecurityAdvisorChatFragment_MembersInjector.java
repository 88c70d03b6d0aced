/*
 * Fills three fields of a SecurityAdvisorChatFragment from Providers. These are the view-model
 * factory inherited from the base fragment, an ExternalDependencyProvider and a
 * PartnerAppStateManager. injectMembers reads each provider at call time and writes the fields in
 * that order. For the inherited field it reuses the base injector's static method, so that field
 * is set in one place. The static inject methods can also be called on their own to set a single
 * field.
 */
package com.zenrivio.securityadvisor.chat;

import androidx.lifecycle.ViewModelProvider;

import com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment_MembersInjector;
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityAdvisorChatFragment_MembersInjector implements MembersInjector<SecurityAdvisorChatFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  /**
   * Only stores the three providers; nothing is resolved until injectMembers runs.
   */
  public SecurityAdvisorChatFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  /**
   * Static factory with the same three arguments in the same order as the constructor.
   */
  public static MembersInjector<SecurityAdvisorChatFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new SecurityAdvisorChatFragment_MembersInjector(viewModelFactoryProvider, externalDependencyProviderProvider, partnerAppStateManagerProvider);
  }

  @Override
  public void injectMembers(SecurityAdvisorChatFragment instance) {
    // The inherited field is set first, through the base injector, so both injectors write
    // viewModelFactory the same way.
    SecurityAdvisorBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each provider's get() is called here, once per injectMembers call, so the fragment receives
    // whatever the provider returns at that moment.
    injectMExternalDependencyProvider(instance, externalDependencyProviderProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.securityadvisor.chat.SecurityAdvisorChatFragment.mExternalDependencyProvider")
  public static void injectMExternalDependencyProvider(SecurityAdvisorChatFragment instance,
      ExternalDependencyProvider mExternalDependencyProvider) {
    // This is a direct write, so mExternalDependencyProvider must stay non-private and reachable
    // from this package. The annotation names the field this method targets.
    instance.mExternalDependencyProvider = mExternalDependencyProvider;
  }

  @InjectedFieldSignature("com.zenrivio.securityadvisor.chat.SecurityAdvisorChatFragment.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(SecurityAdvisorChatFragment instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    // Same direct write for mPartnerAppStateManager, with the same visibility requirement.
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }
}
