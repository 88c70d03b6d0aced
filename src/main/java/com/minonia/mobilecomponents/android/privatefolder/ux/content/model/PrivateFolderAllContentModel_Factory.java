/*
 * Supplies PrivateFolderAllContentModel objects through Dagger's Factory interface, each built
 * around a PrivateFolderService. The factory stores only the provider. get() asks it for a service
 * and passes that to newInstance, so each call makes a new model.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.model;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderAllContentModel_Factory implements Factory<PrivateFolderAllContentModel> {
  /**
   * Not resolved at construction: the service is looked up once per get(), so creating the factory
   * does not yet require a service.
   */
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public PrivateFolderAllContentModel_Factory(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public PrivateFolderAllContentModel get() {
    return newInstance(privateFolderServiceProvider.get());
  }

  public static PrivateFolderAllContentModel_Factory create(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new PrivateFolderAllContentModel_Factory(privateFolderServiceProvider);
  }

  public static PrivateFolderAllContentModel newInstance(PrivateFolderService privateFolderService) {
    return new PrivateFolderAllContentModel(privateFolderService);
  }
}
