/*
 * Produces RenameItemModel objects by combining a Log, a MoveModel and a PrivateFolderService.
 * Each get() pulls one value from every provider and passes them to newInstance, which calls the
 * constructor. Whether the MoveModel is shared with other users depends on what its provider
 * returns, not on this factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.rename.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;
import com.minonia.mobilecomponents.android.privatefolder.ux.move.model.MoveModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RenameItemModel_Factory implements Factory<RenameItemModel> {
  private final Provider<Log> logProvider;

  private final Provider<MoveModel> moveModelProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public RenameItemModel_Factory(Provider<Log> logProvider, Provider<MoveModel> moveModelProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.logProvider = logProvider;
    this.moveModelProvider = moveModelProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public RenameItemModel get() {
    // Providers are read left to right, and a new RenameItemModel is returned each time, with
    // nothing kept between calls.
    return newInstance(logProvider.get(), moveModelProvider.get(), privateFolderServiceProvider.get());
  }

  public static RenameItemModel_Factory create(Provider<Log> logProvider,
      Provider<MoveModel> moveModelProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new RenameItemModel_Factory(logProvider, moveModelProvider, privateFolderServiceProvider);
  }

  public static RenameItemModel newInstance(Log log, MoveModel moveModel,
      PrivateFolderService privateFolderService) {
    return new RenameItemModel(log, moveModel, privateFolderService);
  }
}
