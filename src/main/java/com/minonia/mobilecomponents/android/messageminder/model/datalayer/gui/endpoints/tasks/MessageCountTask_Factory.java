/*
 * Builds MessageCountTask instances with every constructor argument, the callback included, taken
 * from providers. For this reason it implements Factory<MessageCountTask> with a get that takes no
 * arguments, unlike the assisted factories.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageCountTask_Factory implements Factory<MessageCountTask> {
  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  // The callback comes from the injection graph here, so each task built by get uses whatever
  // MmCallback<MessagesCounts> this provider yields.
  private final Provider<MmCallback<MessagesCounts>> mmCallbackCountsProvider;

  private final Provider<MessageManager> messageManagerProvider;

  public MessageCountTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MmCallback<MessagesCounts>> mmCallbackCountsProvider,
      Provider<MessageManager> messageManagerProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.mmCallbackCountsProvider = mmCallbackCountsProvider;
    this.messageManagerProvider = messageManagerProvider;
  }

  // Calls each of the four providers once per task, then delegates to newInstance.
  @Override
  public MessageCountTask get() {
    return newInstance(logProvider.get(), contextPoolProvider.get(), mmCallbackCountsProvider.get(), messageManagerProvider.get());
  }

  // Only stores the providers; no task is built until get is called.
  public static MessageCountTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<MmCallback<MessagesCounts>> mmCallbackCountsProvider,
      Provider<MessageManager> messageManagerProvider) {
    return new MessageCountTask_Factory(logProvider, contextPoolProvider, mmCallbackCountsProvider, messageManagerProvider);
  }

  // For callers that already hold every argument; passes them to the injectable constructor in the
  // same order.
  public static MessageCountTask newInstance(Log log, CoroutineContextProvider contextProvider,
      MmCallback<MessagesCounts> mmCallbackCount, MessageManager messageManager) {
    return new MessageCountTask(log, contextProvider, mmCallbackCount, messageManager);
  }
}
