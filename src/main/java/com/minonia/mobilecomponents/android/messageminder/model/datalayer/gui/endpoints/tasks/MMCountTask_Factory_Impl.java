/*
 * Adapts MMCountTask_Factory to the MMCountTask.Factory interface, so callers can request a task
 * by passing only the callback and the MessageManager.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MMCountTask_Factory_Impl implements MMCountTask.Factory {
  private final MMCountTask_Factory delegateFactory;

  public MMCountTask_Factory_Impl(MMCountTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Forwards both arguments unchanged to the delegate's get, which adds the injected dependencies.
  @Override
  public MMCountTask create(MmCallback<MMCountTask.MMCountData> mmCallbackCountData,
      MessageManager messageManager) {
    return delegateFactory.get(mmCallbackCountData, messageManager);
  }

  // Wraps a single Impl in an InstanceFactory, so every get on the returned provider yields that
  // same Factory object.
  public static Provider<MMCountTask.Factory> create(MMCountTask_Factory delegateFactory) {
    return InstanceFactory.create(new MMCountTask_Factory_Impl(delegateFactory));
  }

  // Same as create, but typed as Dagger's internal Provider rather than javax.inject.Provider.
  public static dagger.internal.Provider<MMCountTask.Factory> createFactoryProvider(
      MMCountTask_Factory delegateFactory) {
    return InstanceFactory.create(new MMCountTask_Factory_Impl(delegateFactory));
  }
}
