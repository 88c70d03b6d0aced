/*
 * Supplies DVTRestoreObserverStore: get() takes a CoroutineContextProvider from its provider and
 * passes it to DvtDaggerModule.provideDvtRestoreObserverStore. The binding carries Singleton scope
 * metadata and no qualifier. This class stores only the module and the provider, so each get()
 * builds through the module again.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory implements Factory<DVTRestoreObserverStore> {
  private final DvtDaggerModule module;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory(DvtDaggerModule module,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.module = module;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public DVTRestoreObserverStore get() {
    // Resolves the coroutine context provider first, then calls the module; any reuse of one store
    // comes from the holder of this factory.
    return provideDvtRestoreObserverStore(module, coroutineContextProvider.get());
  }

  public static DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory create(
      DvtDaggerModule module,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // Static entry point the component uses to wire the module and the provider.
    return new DvtDaggerModule_ProvideDvtRestoreObserverStoreFactory(module, coroutineContextProvider);
  }

  public static DVTRestoreObserverStore provideDvtRestoreObserverStore(DvtDaggerModule instance,
      CoroutineContextProvider coroutineContextProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDvtRestoreObserverStore(coroutineContextProvider));
  }
}
