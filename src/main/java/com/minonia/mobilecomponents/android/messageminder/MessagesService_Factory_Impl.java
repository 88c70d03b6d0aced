/*
 * Adapts MessagesService_Factory to the MessagesService.Factory interface, so callers pass the
 * counts and time range and receive a MessagesService. Both static methods wrap one adapter
 * instance in an InstanceFactory, so every get on the returned provider yields that same adapter;
 * the two differ only in the Provider type they return.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessagesService_Factory_Impl implements MessagesService.Factory {
  private final MessagesService_Factory delegateFactory;

  public MessagesService_Factory_Impl(MessagesService_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MessagesService create(MessagesCounts messagesCounts, RestoreTimeRange restoreTimeRange) {
    return delegateFactory.get(messagesCounts, restoreTimeRange);
  }

  public static Provider<MessagesService.Factory> create(MessagesService_Factory delegateFactory) {
    return InstanceFactory.create(new MessagesService_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MessagesService.Factory> createFactoryProvider(
      MessagesService_Factory delegateFactory) {
    return InstanceFactory.create(new MessagesService_Factory_Impl(delegateFactory));
  }
}
