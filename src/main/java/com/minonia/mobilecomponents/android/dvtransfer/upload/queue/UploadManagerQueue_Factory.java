/*
 * Builds UploadManagerQueue objects that need two values known only at call time. The log, upload
 * queue DAO and configuration come from providers held by the factory, while the
 * UploadSpaceManager and FolderItemTransferObserverStore are supplied by the caller of get().
 * Because get() takes arguments it cannot implement a no-argument Factory, so
 * UploadManagerQueue_Factory_Impl adapts it to UploadManagerQueue.Factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadSpaceManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadManagerQueue_Factory {
  private final Provider<Log> logProvider;

  private final Provider<UploadQueueDao> uploadQueueDaoProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  public UploadManagerQueue_Factory(Provider<Log> logProvider,
      Provider<UploadQueueDao> uploadQueueDaoProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    this.logProvider = logProvider;
    this.uploadQueueDaoProvider = uploadQueueDaoProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
  }

  // Resolves the three providers afresh on each call and forwards both caller arguments untouched,
  // so every call yields a new queue bound to the given space manager and observer store.
  public UploadManagerQueue get(UploadSpaceManager uploadSpaceManager,
      FolderItemTransferObserverStore downloadCallbackStore) {
    return newInstance(logProvider.get(), uploadQueueDaoProvider.get(), dvtConfigurableProvider.get(), uploadSpaceManager, downloadCallbackStore);
  }

  public static UploadManagerQueue_Factory create(Provider<Log> logProvider,
      Provider<UploadQueueDao> uploadQueueDaoProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider) {
    return new UploadManagerQueue_Factory(logProvider, uploadQueueDaoProvider, dvtConfigurableProvider);
  }

  // Static path that skips the providers entirely, so callers must supply all five dependencies
  // themselves.
  public static UploadManagerQueue newInstance(Log log, UploadQueueDao uploadQueueDao,
      DvtConfigurable dvtConfigurable, UploadSpaceManager uploadSpaceManager,
      FolderItemTransferObserverStore downloadCallbackStore) {
    return new UploadManagerQueue(log, uploadQueueDao, dvtConfigurable, uploadSpaceManager, downloadCallbackStore);
  }
}
