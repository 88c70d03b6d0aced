/*
 * Adapts a DownloadPermissionTask_Factory to the DownloadPermissionTask.Factory interface. Callers
 * pass the per-request values (query parameters, item id, callback, overwrite flag and cloud move
 * id), and the delegate adds the injected dependencies when it builds the task.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DownloadPermissionTask_Factory_Impl implements DownloadPermissionTask.Factory {
  /**
   * Every create call goes through this delegate. It is set once in the constructor and never
   * replaced.
   */
  private final DownloadPermissionTask_Factory delegateFactory;

  public DownloadPermissionTask_Factory_Impl(DownloadPermissionTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadPermissionTask create(FileDetailQueryParameters fileDetailQueryParameters,
      long itemId, DvtGuiCallback<Boolean> callback, boolean overwriteWithoutAsking,
      Long moveToCloud) {
    // The arguments are forwarded in the same order. moveToCloud is a boxed Long and is passed on
    // unchanged, null included.
    return delegateFactory.get(fileDetailQueryParameters, itemId, callback, overwriteWithoutAsking, moveToCloud);
  }

  public static Provider<DownloadPermissionTask.Factory> create(
      DownloadPermissionTask_Factory delegateFactory) {
    // InstanceFactory returns this one wrapper on every get, so all injection sites share a single
    // Factory object.
    return InstanceFactory.create(new DownloadPermissionTask_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DownloadPermissionTask.Factory> createFactoryProvider(
      DownloadPermissionTask_Factory delegateFactory) {
    // Works the same as create, but is typed to Dagger's own Provider interface for callers that
    // need that type.
    return InstanceFactory.create(new DownloadPermissionTask_Factory_Impl(delegateFactory));
  }
}
