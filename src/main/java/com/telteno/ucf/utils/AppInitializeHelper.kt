package com.telteno.ucf.utils

import android.content.Context
import com.telteno.ucf.logging.Logger
import java.io.File

/**
 * Start and reset chores of the SDK on the host app's context: the log setup and the removal of
 * the settings that the SDK keeps.
 */
class AppInitializeHelper(private val context: Context) {

    /**
     * Deletes the SDK's settings files. The SDK's stores are shared preferences files named by a
     * UUID, which sets them apart from the host app's own files.
     */
    fun deleteAllSettings() {
        val folder = File(context.applicationInfo.dataDir, "shared_prefs")
        folder.listFiles()
            ?.map { it.name.removeSuffix(".xml") }
            ?.filter { UUID_NAME.matches(it) }
            ?.forEach { name ->
                if (!context.deleteSharedPreferences(name)) {
                    Logger.warn(TAG, "Could not delete settings $name")
                }
            }
    }

    /** Turns the debug log on or off. */
    fun initLogging(debug: Boolean) {
        Logger.setDebug(debug)
    }

    companion object {
        private const val TAG = "AppInitializeHelper"
        private val UUID_NAME =
            Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
    }
}
