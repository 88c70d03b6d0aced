package com.minonia.android.workmanager.di

import com.minonia.android.workmanager.task.provider.BackgroundTaskProvider
import com.minonia.mobilecomponents.android.common.backgroundtask.BackgroundTaskProvidable
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Workmanager library Module definition
 */
@Module
internal class WorkManagerLibraryModule {

    /**
     * Provides an instance of [BackgroundTaskProvidable].
     *
     * @param backgroundTasksProvider [BackgroundTaskProvider] to provide the [BackgroundTaskProvidable] dependency.
     * @return [BackgroundTaskProvidable] instance.
     */
    @Provides
    @Singleton
    fun provideBackgroundTasksProvidable(
        backgroundTasksProvider: BackgroundTaskProvider
    ): BackgroundTaskProvidable = backgroundTasksProvider
}
