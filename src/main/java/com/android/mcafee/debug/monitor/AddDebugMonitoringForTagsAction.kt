/*
 * Applies a logging request from the event to each FileLogger among the injected cipher logger and
 * McLog's loggers, setting an optional level and a JSON list of tags. It then saves both in
 * LoggingConfiguration, merging new tags with stored ones so earlier requests are kept for the
 * resume action to reapply.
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
import org.json.JSONArray

class AddDebugMonitoringForTagsAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mCipherLogger : CipherLogger

    companion object {
        const val KEY_LEVEL = "level"
        const val KEY_TAGS = "tags"
        const val CONFIG_LEVEL = "LEVEL"
        const val CONFIG_TAG  = "TAG"

        /**
         * Only FileLogger instances take the setting; other loggers are passed over. The resume
         * action shares this helper.
         */
        internal fun configLogger(logger: Array<BaseLogger>, name:String, value:String) {
            logger.forEach {
                if (it is FileLogger) {
                    it.config(name, value)
                }
            }
        }
    }

    override fun run() {
        super.run()

        (application as DebugComponentProvider).getDebugComponent().inject(this)

        val configuration = LoggingConfiguration(application)
        val anotherLoggers = McLog.getLoggers()
        val loggersList = arrayListOf<BaseLogger>()
        loggersList.add(mCipherLogger)
        loggersList.addAll(anotherLoggers)
        val loggers : Array<BaseLogger> = loggersList.toTypedArray()
        (event.data.get(KEY_LEVEL) as? Int)?.let { level ->
            val `val` = level.toString()
            // A level that is missing or not an Int is skipped; an Int such as 3 is sent as "3"
            // and saved as 3.
            configLogger(loggers, CONFIG_LEVEL, `val`)
            configuration.logLevel = level
        }

        // The tags must be a JSON array string; a missing or non-string value makes this cast
        // throw.
        val str = event.data.get(KEY_TAGS) as String
        val allTags = JSONArray(str)
        val allTagLength = allTags.length()
        // An empty array ends the action here, so a level set above stays saved and stored tags
        // are untouched.
        if (0 == allTagLength) {
            McLog.d("AddDebugForTagsAction", "Added tag list is empty")
            return
        }
        val logTagSet = mutableSetOf<String>()
        McLog.d("AddDebugForTagsAction", "Added tag list size:$allTagLength")
        var validList = true
        for (i in 0 until allTagLength) {
            val tag = allTags.optString(i, "")
            // Entries read as empty strings are skipped; the flag is recomputed per entry, so one
            // empty entry does not stop the rest.
            validList = (tag.isNotEmpty())

            if (validList) {
                configLogger(loggers, CONFIG_TAG, tag)
                logTagSet.add(tag)
            }
        }

        // Keep the tags that were stored before
        val existingTags = configuration.logTags
        // Stored tags are only merged into the saved set, not resent to loggers. New tags come
        // first and duplicates drop: new ["A","B"] with stored ["B","C"] saves ["A","B","C"].
        if (existingTags.isNotEmpty()) {
            val jsonExistingTags = JSONArray(existingTags)
            val lengthExistingTagStrings = jsonExistingTags.length()

            for (j in 0 until lengthExistingTagStrings) {
                val tag = jsonExistingTags.getString(j)
                logTagSet.add(tag)
            }
        }

        val logTagArray = JSONArray()
        logTagSet.forEach {
            logTagArray.put(it)
        }

        val newCompleteList = logTagArray.toString()
        configuration.logTags = newCompleteList
    }
}
