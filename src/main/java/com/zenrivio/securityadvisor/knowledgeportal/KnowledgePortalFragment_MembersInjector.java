/*
 * Fills the injected fields of an existing KnowledgePortalFragment from two Dagger providers.
 * injectMembers first sets the view-model factory through the base fragment's injector, then sets
 * the fragment's own ExternalDependencyProvider field. Every call to injectMembers calls get() on
 * both providers, so whether instances are shared across fragments depends on how those providers
 * are bound.
 */
package com.zenrivio.securityadvisor.knowledgeportal;

import androidx.lifecycle.ViewModelProvider;

import com.zenrivio.securityadvisor.SecurityAdvisorBaseFragment_MembersInjector;
import com.zenrivio.securityadvisor.providers.ExternalDependencyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KnowledgePortalFragment_MembersInjector implements MembersInjector<KnowledgePortalFragment> {
  /**
   * Supplies the ViewModelProvider.Factory that is handed to
   * SecurityAdvisorBaseFragment_MembersInjector rather than written here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ExternalDependencyProvider> mExternalDependencyProvider;

  public KnowledgePortalFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExternalDependencyProvider> mExternalDependencyProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mExternalDependencyProvider = mExternalDependencyProvider;
  }

  public static MembersInjector<KnowledgePortalFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ExternalDependencyProvider> mExternalDependencyProvider) {
    return new KnowledgePortalFragment_MembersInjector(viewModelFactoryProvider, mExternalDependencyProvider);
  }

  @Override
  public void injectMembers(KnowledgePortalFragment instance) {
    // The base fragment's field is set before the subclass field, so by the time the second write
    // runs the inherited factory is already in place.
    SecurityAdvisorBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMExternalDependencyProvider(instance, mExternalDependencyProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.securityadvisor.knowledgeportal.KnowledgePortalFragment.mExternalDependencyProvider")
  public static void injectMExternalDependencyProvider(KnowledgePortalFragment instance,
      ExternalDependencyProvider mExternalDependencyProvider) {
    // This is a plain field write, so the field must be reachable from this package, and a second
    // call replaces the earlier value.
    instance.mExternalDependencyProvider = mExternalDependencyProvider;
  }
}
