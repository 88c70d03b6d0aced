/*
 * Restarts logging through DebugMonitoringManager, then reapplies the level and tags saved by the
 * add action to each FileLogger among the cipher logger and McLog's loggers, using the add
 * action's helper. Nothing is written back to the configuration.
 */
package com.android.mcafee.debug.monitor

import android.app.Application
import com.android.mcafee.debug.monitor.dagger.DebugComponentProvider
import com.android.mcafee.debug.monitor.logger.DebugMonitoringManager
import com.android.mcafee.debug.monitor.logger.LoggingConfiguration
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.BaseLogger
import com.zenrivio.android.debug.CipherLogger
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import org.json.JSONArray

class DebugMonitoringResumeAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    /**
     * Filled by the inject call in run, which must come before the logger list is built.
     */
    @Inject
    lateinit var mCipherLogger : CipherLogger

    companion object {
    }

    override fun run() {
        super.run()

        (application as DebugComponentProvider).getDebugComponent().inject(this)

        DebugMonitoringManager.getInstance(application).resumeLogging()

        val anotherLoggers = McLog.getLoggers()
        val loggersList = arrayListOf<BaseLogger>()
        loggersList.add(mCipherLogger)
        loggersList.addAll(anotherLoggers)
        val loggers : Array<BaseLogger> = loggersList.toTypedArray()

        val configuration = LoggingConfiguration(application)
        val prevLevel = configuration.logLevel
        // Negative levels, such as the -1 stored by the clear action, mean no level was saved and
        // are not sent.
        if (prevLevel >= 0) {
            McLog.d("DebugMonitoringResumeAction", "Adding log level:$prevLevel")
            AddDebugMonitoringForTagsAction.configLogger(loggers, "LEVEL", prevLevel.toString())
        }

        val existingTags = configuration.logTags
        // Tags are stored as a JSON array string; an empty string, as the clear action leaves,
        // skips this step. Each tag is sent in its stored order.
        if (existingTags.isNotEmpty()) {
            val jsonExistingTags = JSONArray(existingTags)
            val lengthExistingTagStrings = jsonExistingTags.length()

            McLog.d("DebugMonitoringResumeAction", "Adding filtered logs tags with size:$lengthExistingTagStrings")
            for (j in 0 until lengthExistingTagStrings) {
                val tag = jsonExistingTags.getString(j)
                AddDebugMonitoringForTagsAction.configLogger(loggers, "TAG", tag)
            }
        }
    }
}
