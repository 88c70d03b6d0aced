/*
 * Supplies SearchQueryResultHelper. get() resolves a CloudAppSearchQueryResultHelper through its
 * provider and hands it to CloudAppModelLibraryModule.provideSearchQueryResultHelper, then returns
 * the null-checked result. Neither the module nor the provider is replaced after construction.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchQueryResultHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With no scope recorded, every get() repeats the provider lookup and the module call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideSearchQueryResultHelperFactory implements Factory<SearchQueryResultHelper> {
  private final CloudAppModelLibraryModule module;

  /**
   * The provider is stored but not called until get(), so building the factory does not create the
   * helper.
   */
  private final Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider;

  public CloudAppModelLibraryModule_ProvideSearchQueryResultHelperFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider) {
    this.module = module;
    this.cloudAppSearchQueryResultHelperProvider = cloudAppSearchQueryResultHelperProvider;
  }

  @Override
  public SearchQueryResultHelper get() {
    return provideSearchQueryResultHelper(module, cloudAppSearchQueryResultHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideSearchQueryResultHelperFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppSearchQueryResultHelper> cloudAppSearchQueryResultHelperProvider) {
    // Each call returns a new factory, the same as calling the constructor.
    return new CloudAppModelLibraryModule_ProvideSearchQueryResultHelperFactory(module, cloudAppSearchQueryResultHelperProvider);
  }

  public static SearchQueryResultHelper provideSearchQueryResultHelper(
      CloudAppModelLibraryModule instance,
      CloudAppSearchQueryResultHelper cloudAppSearchQueryResultHelper) {
    // Throws NullPointerException if the module method gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchQueryResultHelper(cloudAppSearchQueryResultHelper));
  }
}
