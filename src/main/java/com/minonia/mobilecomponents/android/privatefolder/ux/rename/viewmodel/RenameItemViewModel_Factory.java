/*
 * Supplies RenameItemViewModel objects by wiring a Log and a RenameItemModel. The model provider
 * is resolved on every get(), so each view model receives whatever instance that provider hands
 * out at that moment. RenameItemModel_Factory, when used as that provider, builds a new model per
 * call.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.rename.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.rename.model.RenameItemModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RenameItemViewModel_Factory implements Factory<RenameItemViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<RenameItemModel> modelProvider;

  public RenameItemViewModel_Factory(Provider<Log> logProvider,
      Provider<RenameItemModel> modelProvider) {
    this.logProvider = logProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public RenameItemViewModel get() {
    // Log is resolved before the model; an exception from either leaves no view model built.
    return newInstance(logProvider.get(), modelProvider.get());
  }

  public static RenameItemViewModel_Factory create(Provider<Log> logProvider,
      Provider<RenameItemModel> modelProvider) {
    return new RenameItemViewModel_Factory(logProvider, modelProvider);
  }

  public static RenameItemViewModel newInstance(Log log, RenameItemModel model) {
    return new RenameItemViewModel(log, model);
  }
}
