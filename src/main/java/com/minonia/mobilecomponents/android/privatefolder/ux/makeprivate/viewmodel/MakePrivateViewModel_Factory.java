/*
 * Assembles MakePrivateViewModel objects by pulling a Log and a MakePrivateModel from its two
 * providers on each get call and passing them to the constructor through newInstance. create and
 * the constructor only keep the providers.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model.MakePrivateModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class MakePrivateViewModel_Factory implements Factory<MakePrivateViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<MakePrivateModel> makePrivateModelProvider;

  public MakePrivateViewModel_Factory(Provider<Log> logProvider,
      Provider<MakePrivateModel> makePrivateModelProvider) {
    this.logProvider = logProvider;
    this.makePrivateModelProvider = makePrivateModelProvider;
  }

  @Override
  public MakePrivateViewModel get() {
    // Whether view models share one MakePrivateModel depends on makePrivateModelProvider, because
    // this factory keeps no instance between calls.
    return newInstance(logProvider.get(), makePrivateModelProvider.get());
  }

  public static MakePrivateViewModel_Factory create(Provider<Log> logProvider,
      Provider<MakePrivateModel> makePrivateModelProvider) {
    return new MakePrivateViewModel_Factory(logProvider, makePrivateModelProvider);
  }

  /**
   * Lets a caller supply both dependencies directly, bypassing the providers.
   */
  public static MakePrivateViewModel newInstance(Log log, MakePrivateModel makePrivateModel) {
    return new MakePrivateViewModel(log, makePrivateModel);
  }
}
