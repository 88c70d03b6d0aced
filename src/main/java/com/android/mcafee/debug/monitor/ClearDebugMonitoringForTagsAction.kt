/*
 * Turns off tag filtering by giving every FileLogger among the cipher logger and McLog's loggers
 * LEVEL "2" and a null TAG, then wipes the saved configuration.
 */
package com.android.mcafee.debug.monitor

import android.app.Application
import com.android.mcafee.debug.monitor.dagger.DebugComponentProvider
import com.android.mcafee.debug.monitor.logger.LoggingConfiguration
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.BaseLogger
import com.zenrivio.android.debug.CipherLogger
import com.zenrivio.android.debug.FileLogger
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ClearDebugMonitoringForTagsAction (application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mCipherLogger: CipherLogger

    companion object {
    }

    override fun run() {
        super.run()

        (application as DebugComponentProvider).getDebugComponent().inject(this)

        McLog.d("ClearDebugForTagsAction", "Clear tag list and resetting level")

        // This is the same logger list the add action builds, so both actions reach the same
        // FileLoggers.
        val anotherLoggers = McLog.getLoggers()
        val loggersList = arrayListOf<BaseLogger>()
        loggersList.add(mCipherLogger)
        loggersList.addAll(anotherLoggers)
        val loggers : Array<BaseLogger> = loggersList.toTypedArray()
        loggers.forEach {
            if (it is FileLogger) {
                it.config("LEVEL", "2")
                it.config("TAG", null)
            }
        }

        val configuration = LoggingConfiguration(application)
        // The resume action treats level -1 and empty tags as nothing to reapply, so a later
        // resume leaves these reset loggers alone.
        configuration.logLevel = -1
        configuration.logTags = ""
    }
}
