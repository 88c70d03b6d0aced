/*
 * Provides the AuthCheckListener binding from VzPrivateFolderWelcomeViewModel: the module's
 * provideAuthenticationStatusListener receives the welcome view model and returns the listener.
 * The binding is unscoped, so every get call pulls a welcome view model from its provider and
 * calls the module again.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckListener;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.viewmodel.VzPrivateFolderWelcomeViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory implements Factory<AuthCheckListener> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Whether the listener and other users of the welcome view model share one instance depends on
   * this provider's scope, because it is queried on each get call.
   */
  private final Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider) {
    this.module = module;
    this.vzPrivateFolderWelcomeViewModelProvider = vzPrivateFolderWelcomeViewModelProvider;
  }

  @Override
  public AuthCheckListener get() {
    return provideAuthenticationStatusListener(module, vzPrivateFolderWelcomeViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<VzPrivateFolderWelcomeViewModel> vzPrivateFolderWelcomeViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideAuthenticationStatusListenerFactory(module, vzPrivateFolderWelcomeViewModelProvider);
  }

  public static AuthCheckListener provideAuthenticationStatusListener(
      VzPrivateFolderUxProviderModule instance,
      VzPrivateFolderWelcomeViewModel vzPrivateFolderWelcomeViewModel) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the code waiting for the listener.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationStatusListener(vzPrivateFolderWelcomeViewModel));
  }
}
