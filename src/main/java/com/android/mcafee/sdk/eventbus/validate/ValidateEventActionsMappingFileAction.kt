/*
 * Reads a mapping file path from the event's "file" entry and moves the work off the calling
 * thread with BackgroundWorker. There it validates the file, writes the result with
 * ValidationResultFileLogger and publishes a completion event that carries the result file's path.
 */
package com.android.mcafee.sdk.eventbus.validate

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.sdk.eventbus.validate.impl.ValidationResultFileLogger
import com.zenrivio.android.concurrent.BackgroundWorker

class ValidateEventActionsMappingFileAction(application: Application, event: Event): AndroidActionASync(application, event) {
    override fun run() {
        super.run()
        // The cast throws if "file" is missing or is not a String, before any background work is
        // submitted.
        val mappingFile = event.data["file"] as String
        // The application is copied into a local so the runnable captures only the application and
        // the path.
        val localApp = application
        BackgroundWorker.submit(Runnable {
            validateAndPublish(localApp, mappingFile)
        })

    }

    companion object {
        /**
         * Nothing here catches exceptions. If opening the file, validating or logging throws, no
         * completion event is published.
         */
        private fun validateAndPublish(application: Application, mappingFile : String) {
            val validator = MappingFileValidator(application, mappingFile)
            val result = validator.validate()
            val logger = ValidationResultFileLogger(application)
            val resultFilePath = logger.log(result)
            ValidateEventActionsMappingFileCompleted(resultFilePath).publish()
        }
    }
}
