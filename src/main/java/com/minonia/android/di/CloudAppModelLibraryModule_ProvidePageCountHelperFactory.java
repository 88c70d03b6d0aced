/*
 * Yields the PageCountHelper binding: get() resolves a CloudAppPageCountHelper through its
 * provider and routes it through the module's providePageCountHelper. A null result is rejected
 * with a NullPointerException. The module and provider are set once in the constructor or create()
 * and shared by every get() call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.CloudAppPageCountHelper;
import com.bridato.syncdrive.android.model.PageCountHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded as metadata only; this class keeps no single instance, so any
 * sharing must come from whatever wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvidePageCountHelperFactory implements Factory<PageCountHelper> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppPageCountHelper> pageCountHelperProvider;

  public CloudAppModelLibraryModule_ProvidePageCountHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPageCountHelper> pageCountHelperProvider) {
    this.module = module;
    this.pageCountHelperProvider = pageCountHelperProvider;
  }

  @Override
  public PageCountHelper get() {
    return providePageCountHelper(module, pageCountHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvidePageCountHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppPageCountHelper> pageCountHelperProvider) {
    return new CloudAppModelLibraryModule_ProvidePageCountHelperFactory(module, pageCountHelperProvider);
  }

  /**
   * The module method decides the returned object, and this check makes null impossible.
   */
  public static PageCountHelper providePageCountHelper(CloudAppModelLibraryModule module,
      CloudAppPageCountHelper pageCountHelper) {
    return Preconditions.checkNotNullFromProvides(module.providePageCountHelper(pageCountHelper));
  }
}
