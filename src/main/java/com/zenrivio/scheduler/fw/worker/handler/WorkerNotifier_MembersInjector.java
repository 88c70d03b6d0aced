/*
 * Fills two fields of a WorkerNotifier, its NotifiedExecutionManager and its
 * ScheduleMessageHandler. injectMembers draws one value from each provider and passes it to a
 * static setter that assigns the field directly. Each setter can also be called on its own to set
 * a single field.
 */
package com.zenrivio.scheduler.fw.worker.handler;

import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager;
import com.zenrivio.scheduler.fw.utils.ScheduleMessageHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkerNotifier_MembersInjector implements MembersInjector<WorkerNotifier> {
  private final Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider;

  private final Provider<ScheduleMessageHandler> scheduleMessageHandlerProvider;

  public WorkerNotifier_MembersInjector(
      Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider,
      Provider<ScheduleMessageHandler> scheduleMessageHandlerProvider) {
    this.notifiedExecutionManagerProvider = notifiedExecutionManagerProvider;
    this.scheduleMessageHandlerProvider = scheduleMessageHandlerProvider;
  }

  public static MembersInjector<WorkerNotifier> create(
      Provider<NotifiedExecutionManager> notifiedExecutionManagerProvider,
      Provider<ScheduleMessageHandler> scheduleMessageHandlerProvider) {
    return new WorkerNotifier_MembersInjector(notifiedExecutionManagerProvider, scheduleMessageHandlerProvider);
  }

  @Override
  public void injectMembers(WorkerNotifier instance) {
    // The execution manager is set before the message handler; if the handler provider then
    // throws, only the first field has been set.
    injectMNotifiedExecutionManager(instance, notifiedExecutionManagerProvider.get());
    injectMScheduleMessageHandler(instance, scheduleMessageHandlerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier.mNotifiedExecutionManager")
  public static void injectMNotifiedExecutionManager(WorkerNotifier instance,
      NotifiedExecutionManager mNotifiedExecutionManager) {
    // Direct writes need both fields to be visible within this package, and the annotation above
    // each setter records that field's full name.
    instance.mNotifiedExecutionManager = mNotifiedExecutionManager;
  }

  @InjectedFieldSignature("com.zenrivio.scheduler.fw.worker.handler.WorkerNotifier.mScheduleMessageHandler")
  public static void injectMScheduleMessageHandler(WorkerNotifier instance,
      ScheduleMessageHandler mScheduleMessageHandler) {
    // There is no null check here, so whatever the provider returns is stored as is.
    instance.mScheduleMessageHandler = mScheduleMessageHandler;
  }
}
