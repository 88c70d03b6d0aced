/*
 * Implements the abstract PrivateFolderUploadFileActionFactory by forwarding create(...) to a
 * PrivateFolderUploadFileAction_Factory. That factory adds the injected dependencies to the four
 * arguments supplied by the caller.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PrivateFolderUploadFileActionFactory_Impl extends PrivateFolderUploadFileActionFactory {
  private final PrivateFolderUploadFileAction_Factory delegateFactory;

  public PrivateFolderUploadFileActionFactory_Impl(
      PrivateFolderUploadFileAction_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The arguments pass through unchanged and in the same order, and each call yields a new action.
   */
  @Override
  public PrivateFolderUploadFileAction create(Context context, boolean cuOnItemType,
      boolean isSystemApk, boolean isCupSyncEnabled) {
    return delegateFactory.get(context, cuOnItemType, isSystemApk, isCupSyncEnabled);
  }

  /**
   * Both static methods wrap a fresh instance in InstanceFactory, whose get() returns that same
   * instance on every call. They differ only in the Provider type they return.
   */
  public static Provider<PrivateFolderUploadFileActionFactory> create(
      PrivateFolderUploadFileAction_Factory delegateFactory) {
    return InstanceFactory.create(new PrivateFolderUploadFileActionFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PrivateFolderUploadFileActionFactory> createFactoryProvider(
      PrivateFolderUploadFileAction_Factory delegateFactory) {
    return InstanceFactory.create(new PrivateFolderUploadFileActionFactory_Impl(delegateFactory));
  }
}
