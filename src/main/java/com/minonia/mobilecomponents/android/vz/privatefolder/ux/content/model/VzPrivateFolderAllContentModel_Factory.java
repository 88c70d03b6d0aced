/*
 * Builds VzPrivateFolderAllContentModel instances for dependency injection. The three providers
 * passed in at construction are kept, and each get() call pulls one log, one private folder
 * service and one contents migration service from them and hands all three to the model's
 * constructor. The static create() only wraps the constructor. newInstance() lets a caller that
 * already holds the three objects skip the providers entirely.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator.PrivateRepoContentsMigrationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata carries no scope name, so the binding is unscoped and nothing here caches the
 * built model; each get() returns a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderAllContentModel_Factory implements Factory<VzPrivateFolderAllContentModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<PrivateRepoContentsMigrationService> privateRepoContentsMigrationServiceProvider;

  public VzPrivateFolderAllContentModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<PrivateRepoContentsMigrationService> privateRepoContentsMigrationServiceProvider) {
    this.logProvider = logProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.privateRepoContentsMigrationServiceProvider = privateRepoContentsMigrationServiceProvider;
  }

  /**
   * The providers are queried in constructor-parameter order on every call. A provider that builds
   * a fresh object on each get() therefore gives every model its own copy of that dependency.
   */
  @Override
  public VzPrivateFolderAllContentModel get() {
    return newInstance(logProvider.get(), privateFolderServiceProvider.get(), privateRepoContentsMigrationServiceProvider.get());
  }

  public static VzPrivateFolderAllContentModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<PrivateRepoContentsMigrationService> privateRepoContentsMigrationServiceProvider) {
    return new VzPrivateFolderAllContentModel_Factory(logProvider, privateFolderServiceProvider, privateRepoContentsMigrationServiceProvider);
  }

  public static VzPrivateFolderAllContentModel newInstance(Log log,
      PrivateFolderService privateFolderService,
      PrivateRepoContentsMigrationService privateRepoContentsMigrationService) {
    return new VzPrivateFolderAllContentModel(log, privateFolderService, privateRepoContentsMigrationService);
  }
}
