/*
 * Supplies an OttRegistrationWebViewStatusListener built from an OttRegistrationViewModel: get()
 * obtains the view model from its provider, hands it to the module's
 * provideRegistrationWebViewStatusListener, and returns the result after a null check.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.listener.OttRegistrationWebViewStatusListener;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Both the scope and the qualifier metadata are empty, so the listener binding is unscoped and
 * matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory implements Factory<OttRegistrationWebViewStatusListener> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<OttRegistrationViewModel> ottRegistrationViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<OttRegistrationViewModel> ottRegistrationViewModelProvider) {
    this.module = module;
    this.ottRegistrationViewModelProvider = ottRegistrationViewModelProvider;
  }

  @Override
  public OttRegistrationWebViewStatusListener get() {
    // The provider is asked on each call, so the listener is paired with whatever view model that
    // provider yields at that moment. A provider that returns distinct instances gives each
    // listener its own view model.
    return provideRegistrationWebViewStatusListener(module, ottRegistrationViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<OttRegistrationViewModel> ottRegistrationViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideRegistrationWebViewStatusListenerFactory(module, ottRegistrationViewModelProvider);
  }

  public static OttRegistrationWebViewStatusListener provideRegistrationWebViewStatusListener(
      VzPrivateFolderUxProviderModule module, OttRegistrationViewModel ottRegistrationViewModel) {
    // A null listener from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRegistrationWebViewStatusListener(ottRegistrationViewModel));
  }
}
