/*
 * Builds MakePrivateModel objects from a PrivateFolderService, which is resolved through the
 * stored provider whenever get runs and passed to the constructor via newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.makeprivate.model;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata. get below still constructs a new
 * MakePrivateModel on every call, so keeping one shared instance depends on whoever holds this
 * factory, not on this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class MakePrivateModel_Factory implements Factory<MakePrivateModel> {
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public MakePrivateModel_Factory(Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public MakePrivateModel get() {
    return newInstance(privateFolderServiceProvider.get());
  }

  public static MakePrivateModel_Factory create(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new MakePrivateModel_Factory(privateFolderServiceProvider);
  }

  public static MakePrivateModel newInstance(PrivateFolderService privateFolderService) {
    return new MakePrivateModel(privateFolderService);
  }
}
