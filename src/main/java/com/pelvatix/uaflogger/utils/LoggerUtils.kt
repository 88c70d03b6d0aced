package com.pelvatix.uaflogger.utils

import com.google.gson.Gson
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object LoggerUtils {
    var BASE_URL = ""
    var PATH_VERSION = "v1"
    var IS_PROD: Boolean = false

    /**
     * Resolved once when the object initialises; a null context leaves a path relative to the
     * working directory.
     */
    private val file = File(UnifiedLoggerImpl.context?.filesDir, "logger_data.json")


    private fun clearLogsFile() {
        if (file.exists()) {
            file.delete()
            println("LoggerUtils - clearLogsFile: cleared logs file")
        }
    }


    private fun readLogsFromFile(): List<Map<String, String>> {
        val logs = mutableListOf<Map<String, String>>()
        try {
            val inputStream = FileInputStream(file)
            // One JSON object per line, matching the format written by saveLogsToFile; blank lines
            // are skipped.
            inputStream.bufferedReader().use { it.readText() }.lines().filter { it.isNotEmpty() }.forEach{
                logs.add(Gson().fromJson(it, Map::class.java) as Map<String, String>)
            }
            inputStream.close()
            println("LoggerUtils - readLogsFromFile: Logger API failed, read all logs from file")
        } catch (e: IOException) {
            println("LoggerUtils - readLogsFromFile: error $e")
            e.printStackTrace()
        } finally {
            // The file is deleted even when reading fails, so logs that could not be parsed are
            // lost.
            clearLogsFile()
        }
        return logs
    }

    /**
     * Flattens the logs structure by merging individual maps into one.
     *
     * @return A flattened map containing all log entries.
     */
    fun flattenLogs(): Map<String, String> {
        val logs = readLogsFromFile()
        val flatLogs = mutableMapOf<String, String>()
        // Later entries overwrite earlier ones with the same key, so only the last value per key
        // survives, e.g. two saved logs both keep only the final "logLevel".
        logs.forEach { log ->
            flatLogs.putAll(log)
        }
        return flatLogs
    }

    /**
     * Retrieves the current date and time in "yyyy-MM-dd HH:mm:ss" format.
     *
     * @return The formatted date and time string.
     */
    fun getDateAndTime(): String {
        val dateTime = Date()
        val formattedDateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(dateTime)
        return formattedDateTime
    }

    /**
     * Checks if the logs file exists and is not empty.
     *
     * @return `true` if the file exists and has data, `false` otherwise.
     */
    fun hasLogsInTheFile(): Boolean {
        return file.exists() && file.length() > 0
    }

    /**
     * Saves a list of logs to a file, appending them to any existing logs.
     *
     * @param logs The list of logs to save.
     */
    fun saveLogsToFile(logs: List<Map<String, String>>) {
        try {
            // Append logs to the file
            val outputStream = FileOutputStream(file, true)
            logs.forEach { log ->
                // Mark each log as saved offline
                val jsonLog = log.toMutableMap().apply {
                    // Every saved entry has its level overwritten with "Offline", replacing any
                    // level it had before.
                    this["logLevel"] = "Offline"
                }
                outputStream.write(("${Gson().toJson(jsonLog)}\n").toByteArray())
            }
            outputStream.close()
            println("LoggerUtils - saveLogsToFile: Logs successfully saved to file")
        } catch (e: IOException) {
            println("LoggerUtils - saveLogsToFile: Error $e")
            e.printStackTrace()
        }
    }

}
