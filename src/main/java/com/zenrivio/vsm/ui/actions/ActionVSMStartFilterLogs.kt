/*
 * Loads the av_filtered_log_tag raw resource as a JSON array of log tags and, when it is
 * non-empty, publishes it as an EventStartFilterLogs so that log filtering starts for these tags.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.events.EventStartFilterLogs
import org.json.JSONArray
import org.json.JSONException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Start log filter in this vsm-ui module via this action.<BR></BR>
 * Creates log-tag configuration and publishes it.
 * @param application - Application
 * @param event - event data
 */
class ActionVSMStartFilterLogs(application: Application, event: Event) :
    AndroidActionASync(application, event){


    /**
     * Obtains filter configuration as Json array and prepares the string.
     * @see com.android.mcafee.eventsbus.actions.android.AndroidActionASync
     */
    override fun run() {
        (application as VSMUIComponentProvider).vsmuiComponent.inject(this)
        super.run()
        val aVFLTStrResource: InputStream =
            application.resources.openRawResource(R.raw.av_filtered_log_tag)

        // The whole resource is read as UTF-8 text; use closes the reader, and with it the
        // resource stream, even if reading fails.
        var jsonTextData = ((InputStreamReader(
            aVFLTStrResource, Charsets.UTF_8
        ).buffered(8192))).use { it.readText() }
        try {
            var sourceTagsObj = JSONArray(jsonTextData)
            // An empty array publishes nothing, and parse errors go to the catch, where they are
            // only logged.
            if (sourceTagsObj.length() > 0) {
                // Re-serializing the parsed array sends a normalized JSON string rather than the
                // raw file text.
                var sTags: String = sourceTagsObj.toString()
                // with makes the class-name string the receiver, so this is the log tag.
                with("ActionVSMStartFilterLogs") {
                    McLog.w(this,"Start adding VSM/AV log tags for filtering" + " size:" + sourceTagsObj.length())
                }
                val event: Event =
                    EventStartFilterLogs(5, sTags)
                event.publish()
            }
        } catch (je: JSONException) {
            with("ActionVSMStartFilterLogs") {
                McLog.w(this,"Error in processing log tag config")
            }
        }
    }
}
