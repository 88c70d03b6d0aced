/*
 * Assembles ManualUploadViewModel from four collaborators: a Log, a ManualUploadModel (itself
 * built around a PrivateFolderService), an UploadProgressState and an UploadModel. Providers are
 * stored at construction and read only when get() runs, so building the factory builds no
 * dependency. UploadModel_Factory records Singleton scope for UploadModel, while this factory
 * carries none of its own.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManualUploadViewModel_Factory implements Factory<ManualUploadViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<ManualUploadModel> manualUploadModelProvider;

  private final Provider<UploadProgressState> uploadProgressStateProvider;

  private final Provider<UploadModel> uploadModelProvider;

  public ManualUploadViewModel_Factory(Provider<Log> logProvider,
      Provider<ManualUploadModel> manualUploadModelProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<UploadModel> uploadModelProvider) {
    this.logProvider = logProvider;
    this.manualUploadModelProvider = manualUploadModelProvider;
    this.uploadProgressStateProvider = uploadProgressStateProvider;
    this.uploadModelProvider = uploadModelProvider;
  }

  @Override
  public ManualUploadViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order; if
    // one throws, the later ones are not asked and no view model is built.
    return newInstance(logProvider.get(), manualUploadModelProvider.get(), uploadProgressStateProvider.get(), uploadModelProvider.get());
  }

  public static ManualUploadViewModel_Factory create(Provider<Log> logProvider,
      Provider<ManualUploadModel> manualUploadModelProvider,
      Provider<UploadProgressState> uploadProgressStateProvider,
      Provider<UploadModel> uploadModelProvider) {
    return new ManualUploadViewModel_Factory(logProvider, manualUploadModelProvider, uploadProgressStateProvider, uploadModelProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold resolved instances.
   */
  public static ManualUploadViewModel newInstance(Log log, ManualUploadModel manualUploadModel,
      UploadProgressState uploadProgressState, UploadModel uploadModel) {
    return new ManualUploadViewModel(log, manualUploadModel, uploadProgressState, uploadModel);
  }
}
