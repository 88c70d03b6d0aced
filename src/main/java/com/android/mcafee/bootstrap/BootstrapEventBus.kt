/*
 * Sets up the event bus at startup by choosing a class mapping file, gathering any per-module
 * mapping files and handing them to the bus initializer, then optionally starting the rule engine
 * from a rule file. The class mapping file is the first found of the external debug directory
 * (only when debug mapping is enabled), the internal override directory, and a default copied out
 * of a raw resource. Raw resources are copied into the app's files directory once and reused on
 * later starts. initialize creates the retriever that the default copy and module lookup read, and
 * it records success in the preference settings only as its last step.
 */
package com.android.mcafee.bootstrap

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.android.mcafee.bootstrap.mappings.MappingFileRetriever
import com.android.mcafee.bootstrap.mappings.ModulesMappingFileLoader
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.EventsManager
import com.android.mcafee.sdk.eventbus.EventBusInitializer
import com.android.mcafee.ui.shellapp.R
import com.android.mcafee.validator.ValidateEventActionsMappingFileEvent
import com.zenrivio.android.debug.Tracer

import java.io.File
import java.security.InvalidParameterException

/**
 * EventBus initialization
 */
class BootstrapEventBus(mContext: Context) {

    companion object {
        private const val TAG = "BootstrapEventBus"
        /**
         * Folder name used both under internal files and under the external files directory.
         */
        const val DIR = "mapping"
    }

    private val context = mContext
    /**
     * Persisted flags that steer debug mapping behaviour and record that initialization finished.
     */
    private var preferenceSettings = EventBusPreferenceSettings(mContext)
    /**
     * Assigned only in initialize; the default-file and module lookups read it, so calling them
     * earlier throws.
     */
    private lateinit var mMappingFileRetriever: MappingFileRetriever

    private fun getVersionString(): String {
        // Fixed fallback used only when the package is not found; otherwise the installed version
        // code, read as a long from API 28 (P) on and as the older int field below that.
        var version = "611000549"
        try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toString()
            } else {
                packageInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // should not happen
        }
        return version
    }

    private fun getMappingSubFile(s: String): File {
        return File(getMappingDir(), s)
    }

    /**
     * Provides the mapping directory
     */
    private fun getMappingDir(): File {
        return File(context.filesDir, DIR)
    }

    /**
     * Provides a mapping file from raw resources
     */
    private fun getDefaultMappingFile(): File {
        val defaultMappingDirectory = getMappingSubFile("default")
        ensureDirectoryExists(defaultMappingDirectory)
        // The version code is part of the name, so for version 42 the file is
        // mapping/default/mapping_42, and a new version code produces a new copy rather than
        // reusing an older one.
        val defaultMappingFile = File(defaultMappingDirectory, "mapping_" + getVersionString())
        // With debug mapping on, the cached copy is deleted on every call, so it is recopied from
        // the raw resource below.
        if (preferenceSettings.useDebugMapping()) {
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "EventBusInit:getDefaultMappingFile (debug enabled) deleting file:" + defaultMappingFile)
            }
            if (defaultMappingFile.exists()) {
                defaultMappingFile.delete()
            }
        }
        // Copied only when missing, so an existing file for this version is kept across starts.
        if (!defaultMappingFile.exists()) {
            val mappingFileStream = context.resources.openRawResource(mMappingFileRetriever.primaryMappingResId)
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "EventBusInit:getDefaultMappingFile creating file:" + defaultMappingFile)
            }
            FileUtil.copyContentToFile(mappingFileStream, defaultMappingFile)
        }
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "EventBusInit:getDefaultMappingFile returns file:" + defaultMappingFile)
        }
        return defaultMappingFile
    }

    private fun getDefaultRuleEngineFilePath(): String {
        val defaultConfigDir = File(context.filesDir, "rule")
        val defaultConfigFile = File(defaultConfigDir, "default")
        ensureDirectoryExists(defaultConfigFile)
        val defaultRuleFile = File(defaultConfigFile, "rule_config.json")
        // The triggers resource is copied only if the JSON is not already there, so an earlier
        // copy is not refreshed by this code.
        if (!defaultRuleFile.exists()) {
            val defaultRuleFileRawStream = context.resources.openRawResource(R.raw.triggers)
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "EventBusInit:getDefaultRuleEngineFile creating file:$defaultRuleFile")
            }

            FileUtil.copyContentToFile(defaultRuleFileRawStream, defaultRuleFile)
        }
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "EventBusInit:getDefaultRuleEngineFile returns file:$defaultRuleFile")
        }
        return defaultRuleFile.absolutePath
    }

    /**
     * Provides the class mapping file
     */
    private fun getClassMappingFile(): File {
        val mappingFile = resolveMappingFile()
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "EventBusInit:Using Class Mapping file:$mappingFile")
        }
        return mappingFile
    }

    /**
     * Provides a mapping file from a given directory
     */
    private fun getMappingFileFromDirectory(directory: File): File? {
        // The oldest file in the directory wins, so files added later do not displace the first
        // one.
        val mappingFile = getOldestFile(directory)
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "EventBusInit:getMappingFileFromDirectory returns file:$mappingFile")
        }
        return mappingFile
    }

    /**
     * Obtains debug mapping file if exists, else override or default mapping file
     */
    private fun resolveMappingFile(): File {
        var mappingFile: File? = null
        // Order is debug, then override, then default; a debug miss throws only when the second
        // flag is also set, otherwise the search continues.
        if (preferenceSettings.useDebugMapping()) {
            mappingFile = getDebugMappingFile()
            if (mappingFile == null && preferenceSettings.throwWhenDebugMappingNotExist()) {
                if (Tracer.isLoggable(TAG, Log.ERROR)) {
                    Tracer.e(TAG, "Mapping file not present in debug location")
                }
                throw IllegalArgumentException("Mapping file not present in debug location")
            }
        }

        // Check the override mapping path.
        mappingFile = mappingFile ?: getOverrideMappingFile()
        // The default is the last resort and always yields a file, so this never returns null.
        return mappingFile ?: getDefaultMappingFile()
    }

    /**
     * Loads the module mapping files
     */
    private fun getModuleMappingFiles(): List<EventsManager.MappingFile>? {
        val moduleMappingFileResIds = mMappingFileRetriever.getModulesMappingFileResIds()
        // No module resources means null, which makes initialize use the single-argument
        // initializer.
        if (moduleMappingFileResIds.isEmpty()) {
            return null
        }
        val baseDirectory = if (preferenceSettings.useDebugMapping()) {
            // In debug mode module files come from the external mapping directory, falling back to
            // the internal override directory when external storage gives null.
            context.getExternalFilesDir(DIR) ?: getMappingSubFile("override")
        } else {
            getMappingSubFile("override")
        }

        return ModulesMappingFileLoader(context, moduleMappingFileResIds)
            .loadModuleMappingFiles(baseDirectory)
    }

    /**
     * Looks for a file under (app_data_dir)/files/mapping/override
     */
    private fun getOverrideMappingFile(): File? {
        val overrideDirectory = getMappingSubFile("override")
        return getMappingFileFromDirectory(overrideDirectory)
    }

    /**
     * Get the oldest file of the directory.
     */
    private fun getOldestFile(directory: File): File? {
        // listFiles gives null when the path is not a readable directory, so a missing directory
        // means no file.
        val files = directory.listFiles() ?: return null
        var oldestFile: File? = null
        var lastModifiedDate = Long.MAX_VALUE
        for (file in files) {
            val fileLastModified = file.lastModified()
            // Only strictly earlier times replace the pick, so with equal times the first one
            // listed stays; an empty directory returns null.
            if (fileLastModified < lastModifiedDate) {
                oldestFile = file
                lastModifiedDate = fileLastModified
            }
        }
        return oldestFile
    }

    /**
     * Creates the directory if it does not exist
     */
    private fun ensureDirectoryExists(filePath: File) {
        if (!filePath.exists()) {
            // mkdirs also creates missing parents such as the mapping folder itself.
            filePath.mkdirs()
        }
    }

    /**
     * Obtains the debug mapping file from the external files directory.
     */
    fun getDebugMappingFile(): File? {
        // getExternalFilesDir can return null when external storage is unavailable; then there is
        // no debug file.
        val debugMappingDirectory = context.getExternalFilesDir(DIR)
        return if (debugMappingDirectory != null) {
            getMappingFileFromDirectory(debugMappingDirectory)
        } else {
            null
        }
    }

    /**
     * Initializes Event Bus
     */
    fun initialize(triggerRuleEngine: Boolean = false) {
        mMappingFileRetriever = MappingFileRetriever(context)
        val classMappingFile = getClassMappingFile()
        val moduleMappingFiles = getModuleMappingFiles()
        val initializer = if (moduleMappingFiles != null) {
            EventBusInitializer(classMappingFile, moduleMappingFiles)
        } else {
            EventBusInitializer(classMappingFile)
        }

        // Only InvalidParameterException is caught, logged and rethrown, so the validation, rule
        // engine start and initialized flag below are skipped.
        try {
            initializer.initialize(context)
        } catch (e: InvalidParameterException) {
            if (Tracer.isLoggable(TAG, Log.ERROR)) {
                Tracer.e(TAG, "[ERROR] OOPS!!!! Event bus init failed:$e")
            }
            throw e
        }

        // Validate event actions against mapping file
        val classFilePath = classMappingFile.path
        // Sent only after the initializer has run; it carries the class mapping file path for
        // validating event actions.
        Command.publish(ValidateEventActionsMappingFileEvent(classFilePath))
        if (Tracer.isLoggable(TAG, Log.DEBUG)) {
            Tracer.d(TAG, "EventBus is initialized")
        }
        // Config the Rule Engine and start it.
        if (triggerRuleEngine) {
            val ruleFilePath = getDefaultRuleEngineFilePath()
            EventsManager.Factory.instance.startRuleEngine(ruleFilePath)
        }
        // Set last, so the stored flag is left unchanged if any earlier step throws.
        preferenceSettings.isEventBusInitialized = true
    }

    /**
     * Reloads the class mapping file from the debug location if present
     */
    fun reloadClassMappingFile() {
        // Only the debug location is consulted; with no debug file nothing is reloaded, and
        // neither override nor default is used.
        val classMappingFile = getDebugMappingFile()
        if (classMappingFile != null) {
            if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                Tracer.d(TAG, "reloadClassMappingFile:Using Class Mapping file:" + classMappingFile)
            }
            val mappingFilePath = classMappingFile.path
            val packageName = context.packageName
            val mappingConfig =
                EventsManager.MappingConfig(mappingFilePath, packageName)
            EventsManager.Factory.instance.reloadMappingFile(mappingConfig)
        }
    }
}
