/*
 * Supplies DvtFileCacheManager: get() resolves a ThreadFactory and a DvtFileCacheManagerImpl from
 * their providers, in that order, and hands both to DvtDaggerModule.provideDvtFileCacheManager.
 * The Named qualifier metadata means the binding is requested through @Named, and the Singleton
 * scope metadata marks it as scoped, while this class holds only the module and the two providers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager;
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtDaggerModule_ProvideDvtFileCacheManagerFactory implements Factory<DvtFileCacheManager> {
  private final DvtDaggerModule module;

  // Source of the ThreadFactory passed to the module method; which ThreadFactory binding it
  // resolves to is set by the component that wires this factory.
  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider;

  public DvtDaggerModule_ProvideDvtFileCacheManagerFactory(DvtDaggerModule module,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider) {
    this.module = module;
    this.threadFactoryProvider = threadFactoryProvider;
    this.dvtFileCacheManagerImplProvider = dvtFileCacheManagerImplProvider;
  }

  @Override
  public DvtFileCacheManager get() {
    // Both providers are called again on every get(), so this factory by itself does not return
    // the same manager twice.
    return provideDvtFileCacheManager(module, threadFactoryProvider.get(), dvtFileCacheManagerImplProvider.get());
  }

  public static DvtDaggerModule_ProvideDvtFileCacheManagerFactory create(DvtDaggerModule module,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<DvtFileCacheManagerImpl> dvtFileCacheManagerImplProvider) {
    // Static entry point the component uses to pass in the module and both providers.
    return new DvtDaggerModule_ProvideDvtFileCacheManagerFactory(module, threadFactoryProvider, dvtFileCacheManagerImplProvider);
  }

  public static DvtFileCacheManager provideDvtFileCacheManager(DvtDaggerModule instance,
      ThreadFactory threadFactory, DvtFileCacheManagerImpl dvtFileCacheManagerImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDvtFileCacheManager(threadFactory, dvtFileCacheManagerImpl));
  }
}
