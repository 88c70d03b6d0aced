/*
 * Supplies the scheduling objects to Dagger by building a ScheduleManagerImpl from the
 * application, a NotifiedExecutionManager and a ScheduleExecutor. That executor is a
 * WorkScheduleExecutorImpl wrapping a WorkScheduler. The message handler, execution manager and
 * manager are singletons in the component. The executor and WorkScheduler are unscoped, so each
 * injection of them builds a new instance, while the singleton manager keeps the one executor it
 * was created with.
 */
package com.zenrivio.scheduler.dagger

import android.app.Application
import com.zenrivio.android.debug.McLog
import com.zenrivio.scheduler.ScheduleManagerImpl
import com.zenrivio.scheduler.fw.ScheduleExecutor
import com.zenrivio.scheduler.fw.executors.NotifiedExecutionManager
import com.zenrivio.scheduler.fw.utils.ScheduleMessageHandler
import com.zenrivio.scheduler.fw.worker.WorkScheduleExecutorImpl
import com.zenrivio.scheduler.fw.worker.WorkScheduler
import com.zenrivio.scheduler.utils.ScheduleConstants
import com.zenrivio.sdk.scheduler.ScheduleManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ScheduleManagerModule {

    @Provides
    @Singleton
    fun getScheduleMessageHandler(): ScheduleMessageHandler {
        return ScheduleMessageHandler()
    }

    @Provides
    @Singleton
    fun provideNotifiedExecutionManager(application: Application): NotifiedExecutionManager {
        return NotifiedExecutionManager(application)
    }

    /**
     * Unscoped, so every request creates a new executor and obtains a new WorkScheduler from
     * provideWorkScheduler.
     */
    @Provides
    fun provideScheduleExecutor(
        application: Application,
        workScheduler: WorkScheduler
    ): ScheduleExecutor {
        return WorkScheduleExecutorImpl(application, workScheduler)
    }

    @Provides
    @Singleton
    fun provideScheduleManager(
        application: Application,
        notifiedExecutionManager: NotifiedExecutionManager,
        scheduleExecutor: ScheduleExecutor
    ): ScheduleManager {

        // Because of @Singleton, this logs only when the component first builds the manager; later
        // injections reuse that instance.
        McLog.d(ScheduleConstants.getTag(TAG), "provideScheduleManager called")
        return ScheduleManagerImpl(
            application,
            notifiedExecutionManager,
            scheduleExecutor
        )
    }

    @Provides
    fun provideWorkScheduler(): WorkScheduler {
        return WorkScheduler()
    }

    companion object {
        private const val TAG = "ScheduleManagerModule"
    }
}
