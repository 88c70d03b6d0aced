/*
 * Creates MoveModel objects from a Log, a PrivateFolderService and a PrivateFolderItemMapper. The
 * three providers are kept in final fields and resolved together on each get(), so every call
 * yields a fresh MoveModel. RenameItemModel_Factory takes a MoveModel provider, which lets a
 * rename model be built around a move model.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.move.model;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoveModel_Factory implements Factory<MoveModel> {
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  public MoveModel_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider) {
    this.logProvider = logProvider;
    this.privateFolderServiceProvider = privateFolderServiceProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
  }

  @Override
  public MoveModel get() {
    // Resolution order is log, service, mapper; a failure in any provider stops construction
    // before the MoveModel constructor runs.
    return newInstance(logProvider.get(), privateFolderServiceProvider.get(), privateFolderItemMapperProvider.get());
  }

  public static MoveModel_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderService> privateFolderServiceProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider) {
    return new MoveModel_Factory(logProvider, privateFolderServiceProvider, privateFolderItemMapperProvider);
  }

  /**
   * Builds directly from ready values and bypasses the providers; get() routes through it, and it
   * can also be called on its own.
   */
  public static MoveModel newInstance(Log log, PrivateFolderService privateFolderService,
      PrivateFolderItemMapper privateFolderItemMapper) {
    return new MoveModel(log, privateFolderService, privateFolderItemMapper);
  }
}
