/*
 * Builds PrivateFolderUsageService objects for Dagger from three dependencies: a
 * PrivateVaultDatabase, a UsageManager and a Converter. The constructor and create only store the
 * three providers and resolve nothing. Values are first fetched in get(), which takes one value
 * from each provider and passes them to newInstance. newInstance then calls the service
 * constructor. The factory keeps no instance of its own, so every get() call produces a new
 * service.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.minonia.android.util.Converter;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderUsageService_Factory implements Factory<PrivateFolderUsageService> {
  private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  private final Provider<UsageManager> usageManagerProvider;

  private final Provider<Converter> converterProvider;

  public PrivateFolderUsageService_Factory(
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<UsageManager> usageManagerProvider, Provider<Converter> converterProvider) {
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.usageManagerProvider = usageManagerProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public PrivateFolderUsageService get() {
    // Java evaluates arguments left to right, so the database provider is asked first and the
    // converter provider last. If any provider throws, the later ones are not asked and no service
    // is built.
    return newInstance(privateVaultDatabaseProvider.get(), usageManagerProvider.get(), converterProvider.get());
  }

  public static PrivateFolderUsageService_Factory create(
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<UsageManager> usageManagerProvider, Provider<Converter> converterProvider) {
    return new PrivateFolderUsageService_Factory(privateVaultDatabaseProvider, usageManagerProvider, converterProvider);
  }

  public static PrivateFolderUsageService newInstance(PrivateVaultDatabase privateVaultDatabase,
      UsageManager usageManager, Converter converter) {
    return new PrivateFolderUsageService(privateVaultDatabase, usageManager, converter);
  }
}
