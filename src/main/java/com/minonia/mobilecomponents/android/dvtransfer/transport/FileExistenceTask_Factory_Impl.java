/*
 * Adapts FileExistenceTask_Factory to the FileExistenceTask.Factory interface that callers inject.
 * The interface's create() forwards its four assisted arguments to the delegate's get(), which
 * adds the provider-backed dependencies.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class FileExistenceTask_Factory_Impl implements FileExistenceTask.Factory {
  private final FileExistenceTask_Factory delegateFactory;

  public FileExistenceTask_Factory_Impl(FileExistenceTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileExistenceTask create(FileDetailQueryParameters parameters, FolderItem item,
      DvtGuiCallback<ContentQueryResponse> callback, boolean useFallbackPipe) {
    // A new task is built on each call; nothing is shared between calls except the delegate's
    // providers.
    return delegateFactory.get(parameters, item, callback, useFallbackPipe);
  }

  /**
   * Wraps one adapter instance in an InstanceFactory, so every injection of the factory interface
   * yields that same adapter.
   */
  public static Provider<FileExistenceTask.Factory> create(FileExistenceTask_Factory delegateFactory) {
    return InstanceFactory.create(new FileExistenceTask_Factory_Impl(delegateFactory));
  }

  /**
   * Same construction as create(), returned as Dagger's internal Provider type.
   */
  public static dagger.internal.Provider<FileExistenceTask.Factory> createFactoryProvider(
      FileExistenceTask_Factory delegateFactory) {
    return InstanceFactory.create(new FileExistenceTask_Factory_Impl(delegateFactory));
  }
}
