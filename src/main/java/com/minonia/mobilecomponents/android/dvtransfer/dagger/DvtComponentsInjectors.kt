/*
 * Dagger module that generates Android injector subcomponents, so the alarm receiver nested in
 * ServiceUnavailableHandler and UploadQueueService can receive member injection when the framework
 * creates them.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadQueueService
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class DvtComponentsInjectors {
    @ContributesAndroidInjector
    internal abstract fun contributeServiceUnavailableHandlerAlarmReceiver(): ServiceUnavailableHandler.AlarmReceiver

    @ContributesAndroidInjector
    internal abstract fun contributeUploadQueueService(): UploadQueueService
}
