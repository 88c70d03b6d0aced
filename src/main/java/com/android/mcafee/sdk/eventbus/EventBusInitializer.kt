/*
 * Starts the event bus, but only after checking that the event class mapping file is an existing
 * regular file. initialize is the only public entry. It throws before any bus setup if the check
 * fails, and otherwise calls startEventBus. startEventBus installs a debug logger and disables it,
 * then wraps the application, the mapping file path, the app package name and any extra mapping
 * files into a Configuration. It passes that Configuration to the factory's start.
 */
package com.android.mcafee.sdk.eventbus

import android.app.Application
import android.content.Context

import com.android.mcafee.eventsbus.AndroidContext
import com.android.mcafee.eventsbus.EventsManager.Configuration
import com.android.mcafee.eventsbus.EventsManager.Factory
import com.android.mcafee.eventsbus.EventsManager.MappingConfig
import com.android.mcafee.eventsbus.EventsManager.MappingFile
import com.android.mcafee.fw.eventbus.debug.Debug
import com.android.mcafee.sdk.eventbus.debug.DebugLogger

import java.io.File
import java.security.InvalidParameterException

class EventBusInitializer {
    private val eventsClassMappingFile : File
    /**
     * This stays null when the single-argument constructor is used, and the null is passed as is
     * into MappingConfig.
     */
    private var mappingFiles : List<MappingFile>? = null

    constructor(eventsClassMappingFileName: File) {
        this.eventsClassMappingFile = eventsClassMappingFileName
    }

    constructor(eventsClassMappingFileName : File, mappingFileList :List<MappingFile>) : this(eventsClassMappingFileName) {
        this.mappingFiles = mappingFileList
    }

  private fun startEventBus(context: Context) {
        Debug.setLogger(DebugLogger())
        Debug.enable(false)
        // The cast throws ClassCastException if the application context is not an Application.
        val androidContext = AndroidContext(context.applicationContext as Application)
        val mappingJsonFilePath = eventsClassMappingFile.path
        // The app's package name serves as the global package prefix for mapping lookups.
        val globalPackagePrefix = context.packageName

      val mappingConfig  = MappingConfig(
                mappingJsonFilePath,
                globalPackagePrefix, mappingFiles)

        val config = Configuration(androidContext, mappingConfig)
        Debug.d("EventBusInitializer", "initializeEventBus initialization started")
        // The callback logs when the factory reports that start has completed. The log line after
        // this call runs as soon as start returns.
        Factory.instance.start(config) {
            Debug.d("EventBusInitializer", "initializeEventBus initialization completed")
        }
        Debug.d("EventBusInitializer", "initializeEventBus initialized")
    }

    /**
     * This returns false for a missing path or a directory, so only an existing regular file
     * passes.
     */
    private fun isMappingFileValid() : Boolean {
        return (this.eventsClassMappingFile.isFile && this.eventsClassMappingFile.exists())
    }

    @Throws(InvalidParameterException::class)
    fun initialize(context: Context) {
        if(!isMappingFileValid()) {
         throw InvalidParameterException("Event Class Mapping file is not exists or is not a file")
        }
        startEventBus(context)

    }
}
