/*
 * Creates PrivateFolderModel objects from three injected providers: a Log, a MoveModel and a
 * PrivateFolderService. get pulls one value from each provider per call and forwards them, in that
 * order, to newInstance, which invokes the PrivateFolderModel constructor. create and the public
 * constructor only store the providers.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.home.model;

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
@SuppressWarnings("deprecation")
public final class PrivateFolderModel_Factory implements Factory<PrivateFolderModel> {
  private final Provider<Log> logProvider;

  /**
   * Holding a provider rather than a MoveModel defers building the move model until get runs, so
   * constructing this factory does not build one.
   */
  private final Provider<MoveModel> moveModelProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public PrivateFolderModel_Factory(Provider<Log> logProvider,
      Provider<MoveModel> moveModelProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.logProvider = logProvider;
    this.moveModelProvider = moveModelProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public PrivateFolderModel get() {
    // Resolution order is log, then move model, then service, following left-to-right argument
    // evaluation. An exception from any provider stops construction and propagates out of get.
    return newInstance(logProvider.get(), moveModelProvider.get(), privateFolderServiceProvider.get());
  }

  public static PrivateFolderModel_Factory create(Provider<Log> logProvider,
      Provider<MoveModel> moveModelProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new PrivateFolderModel_Factory(logProvider, moveModelProvider, privateFolderServiceProvider);
  }

  public static PrivateFolderModel newInstance(Log log, MoveModel moveModel,
      PrivateFolderService privateFolderService) {
    return new PrivateFolderModel(log, moveModel, privateFolderService);
  }
}
