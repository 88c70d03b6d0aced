/*
 * Builds RootNavState objects for a Dagger graph from three providers: a Log, a CapabilityManager
 * and a ViewModelProvider.Factory. The factory is made once through create with the providers.
 * Each get resolves all three and passes them, in that order, to newInstance, which is the only
 * place that calls the constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root;

import androidx.lifecycle.ViewModelProvider;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RootNavState_Factory implements Factory<RootNavState> {
  private final Provider<Log> logProvider;

  private final Provider<CapabilityManager> capabilityManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RootNavState_Factory(Provider<Log> logProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.logProvider = logProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public RootNavState get() {
    // No instance is cached here, so every call constructs a new RootNavState and asks each
    // provider again.
    return newInstance(logProvider.get(), capabilityManagerProvider.get(), viewModelFactoryProvider.get());
  }

  public static RootNavState_Factory create(Provider<Log> logProvider,
      Provider<CapabilityManager> capabilityManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RootNavState_Factory(logProvider, capabilityManagerProvider, viewModelFactoryProvider);
  }

  public static RootNavState newInstance(Log log, CapabilityManager capabilityManager,
      ViewModelProvider.Factory viewModelFactory) {
    return new RootNavState(log, capabilityManager, viewModelFactory);
  }
}
