/*
 * Dagger module that provides one ReportManager, built as ReportManagerImpl from the Application
 * and AppStateManager.
 */
package com.zenrivio.android.analytics.dagger

import android.app.Application
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.report.ReportManager
import com.zenrivio.android.analytics.report.ReportManagerImpl
import dagger.Provides

@dagger.Module
class AnalyticsModule {

    /**
     * Within one component instance, every action injected by it shares the same ReportManager.
     */
    @AnalyticsScope
    @Provides
    fun getReportManager(application: Application, mAppStateManager: AppStateManager): ReportManager {
        return ReportManagerImpl(application, mAppStateManager)
    }
}
