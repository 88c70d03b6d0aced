/*
 * Creates DeleteViewModel objects for Dagger from three providers: a logger, a DeleteModel and a
 * PrivateFolderItemMapper. Each get() pulls one value from every provider and passes them, in the
 * constructor's order, through newInstance, which does the construction.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.sdk.helper.PrivateFolderItemMapper;
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.model.DeleteModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteViewModel_Factory implements Factory<DeleteViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<DeleteModel> deleteModelProvider;

  private final Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider;

  public DeleteViewModel_Factory(Provider<Log> logProvider, Provider<DeleteModel> deleteModelProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider) {
    this.logProvider = logProvider;
    this.deleteModelProvider = deleteModelProvider;
    this.privateFolderItemMapperProvider = privateFolderItemMapperProvider;
  }

  @Override
  public DeleteViewModel get() {
    // Arguments are evaluated left to right, so the log is requested first, then the delete model,
    // then the mapper. An exception from an earlier provider means the later ones are never asked.
    return newInstance(logProvider.get(), deleteModelProvider.get(), privateFolderItemMapperProvider.get());
  }

  public static DeleteViewModel_Factory create(Provider<Log> logProvider,
      Provider<DeleteModel> deleteModelProvider,
      Provider<PrivateFolderItemMapper> privateFolderItemMapperProvider) {
    return new DeleteViewModel_Factory(logProvider, deleteModelProvider, privateFolderItemMapperProvider);
  }

  /**
   * Static so that code already holding the three values can build the view model without any
   * providers.
   */
  public static DeleteViewModel newInstance(Log log, DeleteModel deleteModel,
      PrivateFolderItemMapper privateFolderItemMapper) {
    return new DeleteViewModel(log, deleteModel, privateFolderItemMapper);
  }
}
