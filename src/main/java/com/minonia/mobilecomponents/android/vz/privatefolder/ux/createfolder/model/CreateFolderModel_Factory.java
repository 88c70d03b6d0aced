/*
 * Supplies CreateFolderModel instances: get resolves the stored PrivateFolderService provider and
 * hands the service to newInstance, which wraps it in a new model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.model;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateFolderModel_Factory implements Factory<CreateFolderModel> {
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public CreateFolderModel_Factory(Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public CreateFolderModel get() {
    // A new model is built on every call; whether models share one service depends only on what
    // the provider returns.
    return newInstance(privateFolderServiceProvider.get());
  }

  public static CreateFolderModel_Factory create(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new CreateFolderModel_Factory(privateFolderServiceProvider);
  }

  public static CreateFolderModel newInstance(PrivateFolderService privateFolderService) {
    return new CreateFolderModel(privateFolderService);
  }
}
