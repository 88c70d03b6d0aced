/*
 * Supplies DeleteModel objects for Dagger: on each get() it asks the held PrivateFolderService
 * provider for a service and hands it to the DeleteModel constructor.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.delete.model;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteModel_Factory implements Factory<DeleteModel> {
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public DeleteModel_Factory(Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public DeleteModel get() {
    // No caching here: each call constructs a new DeleteModel, even when the provider hands back
    // the same service.
    return newInstance(privateFolderServiceProvider.get());
  }

  public static DeleteModel_Factory create(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new DeleteModel_Factory(privateFolderServiceProvider);
  }

  public static DeleteModel newInstance(PrivateFolderService privateFolderService) {
    return new DeleteModel(privateFolderService);
  }
}
