/*
 * Supplies one SchedulerScanManager to the Dagger graph, built from the application, permission
 * utilities, background initializer and feature manager the graph already provides.
 */
package com.zenrivio.vsm.ui.dagger

import android.app.Application
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class VSMUIManagerModule {

    /**
     * Singleton scope makes the installing component build the manager once and hand that same
     * instance to every consumer.
     */
    @Provides
    @Singleton
    fun provideSchedulerScanManager(
        application: Application,
        permissionUtils: PermissionUtils,
        mBackgroundInitializer: BackgroundInitializer,
        featureManager: FeatureManager
    ): SchedulerScanManager {
        McLog.d("VSMUIManagerModule", "provideVsmManager called")
        return SchedulerScanManager(application, permissionUtils, mBackgroundInitializer, featureManager)
    }

    companion object
}
