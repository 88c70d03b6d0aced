/*
 * Binds the DvConnectivity interface to a DvConnectivityImpl. get() resolves the implementation
 * from its provider and passes it through ModelLibraryModule.provideDvConnectivity, which returns
 * the interface-typed value after a null check.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelLibraryModule_ProvideDvConnectivityFactory implements Factory<DvConnectivity> {
  private final ModelLibraryModule module;

  /**
   * Yields the concrete DvConnectivityImpl; the module method decides what is returned as
   * DvConnectivity.
   */
  private final Provider<DvConnectivityImpl> connectivityProvider;

  public ModelLibraryModule_ProvideDvConnectivityFactory(ModelLibraryModule module,
      Provider<DvConnectivityImpl> connectivityProvider) {
    this.module = module;
    this.connectivityProvider = connectivityProvider;
  }

  @Override
  public DvConnectivity get() {
    // No scope is recorded and nothing is kept, so each call resolves the implementation and asks
    // the module again.
    return provideDvConnectivity(module, connectivityProvider.get());
  }

  public static ModelLibraryModule_ProvideDvConnectivityFactory create(ModelLibraryModule module,
      Provider<DvConnectivityImpl> connectivityProvider) {
    return new ModelLibraryModule_ProvideDvConnectivityFactory(module, connectivityProvider);
  }

  public static DvConnectivity provideDvConnectivity(ModelLibraryModule instance,
      DvConnectivityImpl connectivity) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDvConnectivity(connectivity));
  }
}
