/*
 * Adapts UploadChunkModel_Factory to the UploadChunkModel.Factory interface, and create forwards
 * its four runtime arguments unchanged to the delegate's get. Each static method wraps one new
 * adapter in InstanceFactory, so the returned provider always hands back that same adapter. The
 * two methods differ only in returning a javax.inject or a dagger.internal Provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class UploadChunkModel_Factory_Impl implements UploadChunkModel.Factory {
  private final UploadChunkModel_Factory delegateFactory;

  public UploadChunkModel_Factory_Impl(UploadChunkModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadChunkModel create(BatchFileCreatorHandler batchFileCreatorHandler,
      UploadManagerImpl manager, ItemRepositoryQuery itemRepositoryQuery, FolderItem item) {
    return delegateFactory.get(batchFileCreatorHandler, manager, itemRepositoryQuery, item);
  }

  public static Provider<UploadChunkModel.Factory> create(UploadChunkModel_Factory delegateFactory) {
    return InstanceFactory.create(new UploadChunkModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UploadChunkModel.Factory> createFactoryProvider(
      UploadChunkModel_Factory delegateFactory) {
    return InstanceFactory.create(new UploadChunkModel_Factory_Impl(delegateFactory));
  }
}
