/*
 * Adapts CloudFolderItemModel_Factory to CloudFolderItemModel.Factory, so callers create a model
 * by passing only FolderItemData while the delegate supplies the injected services.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudFolderItemModel_Factory_Impl implements CloudFolderItemModel.Factory {
  private final CloudFolderItemModel_Factory delegateFactory;

  public CloudFolderItemModel_Factory_Impl(CloudFolderItemModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CloudFolderItemModel create(FolderItemData folderItemData) {
    return delegateFactory.get(folderItemData);
  }

  /**
   * Both static methods wrap one new adapter in InstanceFactory, so the returned provider yields
   * that same adapter on every get(); they differ only in the declared provider type.
   */
  public static Provider<CloudFolderItemModel.Factory> create(
      CloudFolderItemModel_Factory delegateFactory) {
    return InstanceFactory.create(new CloudFolderItemModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CloudFolderItemModel.Factory> createFactoryProvider(
      CloudFolderItemModel_Factory delegateFactory) {
    return InstanceFactory.create(new CloudFolderItemModel_Factory_Impl(delegateFactory));
  }
}
