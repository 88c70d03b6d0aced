/*
 * Dagger factory for MakeFilesPrivateViewModel. It keeps providers for a Log, a
 * MakePrivateViewModel, a MakePrivateModel and a LockFolderAnalytics. get() draws one value from
 * each and passes them to the constructor through newInstance. The scope metadata is empty and
 * nothing is cached here, so every get() yields a separate view model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel.MakePrivateViewModel;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.analytics.LockFolderAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MakeFilesPrivateViewModel_Factory implements Factory<MakeFilesPrivateViewModel> {
  private final Provider<Log> logProvider;

  /**
   * The wrapped MakePrivateViewModel arrives through its own provider, so its lifetime is set by
   * that provider rather than by this factory.
   */
  private final Provider<MakePrivateViewModel> makePrivateViewModelProvider;

  private final Provider<MakePrivateModel> makePrivateModelProvider;

  private final Provider<LockFolderAnalytics> lockFolderAnalyticsProvider;

  public MakeFilesPrivateViewModel_Factory(Provider<Log> logProvider,
      Provider<MakePrivateViewModel> makePrivateViewModelProvider,
      Provider<MakePrivateModel> makePrivateModelProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider) {
    this.logProvider = logProvider;
    this.makePrivateViewModelProvider = makePrivateViewModelProvider;
    this.makePrivateModelProvider = makePrivateModelProvider;
    this.lockFolderAnalyticsProvider = lockFolderAnalyticsProvider;
  }

  @Override
  public MakeFilesPrivateViewModel get() {
    // Arguments are pulled left to right in constructor order: log, wrapped view model, model,
    // analytics. Changing the constructor's parameters requires changing this call and newInstance
    // together.
    return newInstance(logProvider.get(), makePrivateViewModelProvider.get(), makePrivateModelProvider.get(), lockFolderAnalyticsProvider.get());
  }

  public static MakeFilesPrivateViewModel_Factory create(Provider<Log> logProvider,
      Provider<MakePrivateViewModel> makePrivateViewModelProvider,
      Provider<MakePrivateModel> makePrivateModelProvider,
      Provider<LockFolderAnalytics> lockFolderAnalyticsProvider) {
    return new MakeFilesPrivateViewModel_Factory(logProvider, makePrivateViewModelProvider, makePrivateModelProvider, lockFolderAnalyticsProvider);
  }

  /**
   * Public and static so callers holding ready values can build the view model without wrapping
   * them in providers.
   */
  public static MakeFilesPrivateViewModel newInstance(Log log,
      MakePrivateViewModel makePrivateViewModel, MakePrivateModel makePrivateModel,
      LockFolderAnalytics lockFolderAnalytics) {
    return new MakeFilesPrivateViewModel(log, makePrivateViewModel, makePrivateModel, lockFolderAnalytics);
  }
}
