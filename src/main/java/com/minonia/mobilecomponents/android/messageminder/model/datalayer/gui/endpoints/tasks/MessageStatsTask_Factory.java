/*
 * Holds providers for the two injected MessageStatsTask dependencies, the log and the context
 * provider, and joins them with the three per-call arguments to build a task.
 * MessageStatsTask_Factory_Impl calls get to satisfy MessageStatsTask.Factory.
 */
package com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.callback.MmCallback;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageStatsTask_Factory {
  private final Provider<Log> logProvider;

  // Supplies the value passed as the constructor's contextProvider parameter.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public MessageStatsTask_Factory(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  // Static counterpart of the constructor; it only stores the two providers.
  public static MessageStatsTask_Factory create(Provider<Log> logProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new MessageStatsTask_Factory(logProvider, contextPoolProvider);
  }

  // Builds a task directly from resolved arguments; periods and callback may be null, as the
  // constructor allows.
  public static MessageStatsTask newInstance(Log log, CoroutineContextProvider contextProvider,
      List<Integer> periods, MmCallback<MessagesStats> mmCallbackMessageStat,
      MessageManager messageManager) {
    return new MessageStatsTask(log, contextProvider, periods, mmCallbackMessageStat, messageManager);
  }

  // Asks both providers again on each call and passes the three caller arguments through
  // unchanged.
  public MessageStatsTask get(List<Integer> periods,
      MmCallback<MessagesStats> mmCallbackMessageStat, MessageManager messageManager) {
    return newInstance(logProvider.get(), contextPoolProvider.get(), periods, mmCallbackMessageStat, messageManager);
  }
}
