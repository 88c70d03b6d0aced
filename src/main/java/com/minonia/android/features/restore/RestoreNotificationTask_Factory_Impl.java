/*
 * Adapts the generated RestoreNotificationTask_Factory to the abstract
 * RestoreNotificationTask.Factory type, so code holding that type creates tasks through
 * create(callback, channel), which forwards to the delegate's get. The two static methods wrap a
 * single adapter in an InstanceFactory, so that provider always returns the same adapter.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RestoreNotificationTask_Factory_Impl extends RestoreNotificationTask.Factory {
  private final RestoreNotificationTask_Factory delegateFactory;

  public RestoreNotificationTask_Factory_Impl(RestoreNotificationTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RestoreNotificationTask create(GuiCallback<Boolean> callback, int channel) {
    return delegateFactory.get(callback, channel);
  }

  public static Provider<RestoreNotificationTask.Factory> create(
      RestoreNotificationTask_Factory delegateFactory) {
    return InstanceFactory.create(new RestoreNotificationTask_Factory_Impl(delegateFactory));
  }

  /**
   * Same as the create method above, but typed as Dagger's own Provider interface instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<RestoreNotificationTask.Factory> createFactoryProvider(
      RestoreNotificationTask_Factory delegateFactory) {
    return InstanceFactory.create(new RestoreNotificationTask_Factory_Impl(delegateFactory));
  }
}
