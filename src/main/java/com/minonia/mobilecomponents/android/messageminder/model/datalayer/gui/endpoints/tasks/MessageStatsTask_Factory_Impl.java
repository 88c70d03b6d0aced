/*
 * Adapts MessageStatsTask_Factory to the MessageStatsTask.Factory interface, so callers build a
 * task from periods, a callback and a MessageManager alone.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageStatsTask_Factory_Impl implements MessageStatsTask.Factory {
  private final MessageStatsTask_Factory delegateFactory;

  public MessageStatsTask_Factory_Impl(MessageStatsTask_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Forwards all three arguments unchanged to the delegate's get, which adds the injected log and
  // context provider.
  @Override
  public MessageStatsTask create(List<Integer> periods,
      MmCallback<MessagesStats> mmCallbackMessageStat, MessageManager messageManager) {
    return delegateFactory.get(periods, mmCallbackMessageStat, messageManager);
  }

  // Wraps a single Impl in an InstanceFactory, so every get on the returned provider yields that
  // same Factory object.
  public static Provider<MessageStatsTask.Factory> create(MessageStatsTask_Factory delegateFactory) {
    return InstanceFactory.create(new MessageStatsTask_Factory_Impl(delegateFactory));
  }

  // Same as create, but typed as Dagger's internal Provider rather than javax.inject.Provider.
  public static dagger.internal.Provider<MessageStatsTask.Factory> createFactoryProvider(
      MessageStatsTask_Factory delegateFactory) {
    return InstanceFactory.create(new MessageStatsTask_Factory_Impl(delegateFactory));
  }
}
