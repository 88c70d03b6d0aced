/*
 * Keeps early crash reports as one JSON file per id inside a lazily resolved ReportsDirectory,
 * running each operation's body through the caller-supplied ExecutionMode. Every method first asks
 * the factory for the directory if none is cached; a null result leaves the field null, so the
 * next call tries again. Reads, deletes and trimming return empty or null, or do nothing, when the
 * directory is absent, while save creates it.
 */
package com.instabug.early_crash.caching

import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.internal.filestore.CreateNewFile
import com.instabug.library.internal.filestore.DeleteFile
import com.instabug.library.internal.filestore.DeleteOldestFilesOnLimit
import com.instabug.library.internal.filestore.FileSelector
import com.instabug.library.internal.filestore.JSONObjectAggregator
import com.instabug.library.internal.filestore.MostRecentFileSelector
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.internal.filestore.ReadJSONFromFile
import com.instabug.library.internal.filestore.WriteJSONToFile
import com.instabug.library.util.extenstions.deleteRecursivelyDefensive
import com.instabug.library.util.extenstions.mkdirsDefensive
import com.instabug.library.util.extenstions.takeIfExists
import org.json.JSONObject

internal class EarlyCrashCacheHandler(
    private val directoryFactory: ReportsDirectory.Factory
) : IEarlyCrashCacheHandler {
    /**
     * Shared by all methods; it is cached after the first non-null factory result.
     */
    private var reportsDirectory: ReportsDirectory? = null

    private fun getFileSelector(id: String): FileSelector<ReportsDirectory> {
        // The selector ignores its argument and resolves the file from the cached directory,
        // giving null when that directory does not exist; for example, id "42" maps to
        // early_crashes/42.txt.
        return FileSelector { _ ->
            if (reportsDirectory == null) {
                reportsDirectory = directoryFactory()
            }
            reportsDirectory?.takeIfExists()?.reportFile(id)
        }
    }

    override fun save(
        id: Long,
        crashJson: JSONObject,
        execMode: ExecutionMode
    ) = execMode {
        if (reportsDirectory == null) {
            reportsDirectory = directoryFactory()
        }

        reportsDirectory
            ?.let {
                // Created first, because the selector returns null for a missing directory and
                // there would be no file to create or write.
                if (!it.exists()) it.mkdirsDefensive()
                val fileSelector = getFileSelector(id.toString())
                // The file is created, then the JSON is written to that same selected file, both
                // in one scope run against the directory.
                OperationScopeBuilder(CreateNewFile(fileSelector))
                    .continueWith(WriteJSONToFile(fileSelector, crashJson))
                    .buildAndExecute(it)
            }
    }

    /**
     * Ids are file names without the extension, so 42.txt yields "42", matching the string that
     * save made from its Long id.
     */
    override fun getIds(execMode: ExecutionMode): List<String> = execMode {
        if (reportsDirectory == null) {
            reportsDirectory = directoryFactory()
        }
        reportsDirectory
            ?.takeIfExists()
            ?.listFiles()
            ?.map { it.nameWithoutExtension }
            ?: emptyList()
    }

    override fun get(id: String, execMode: ExecutionMode): JSONObject? = execMode {
        if (reportsDirectory == null) {
            reportsDirectory = directoryFactory()
        }
        reportsDirectory
            ?.takeIfExists()
            ?.let {
                ReadJSONFromFile(
                    fileFetcher = getFileSelector(id),
                    jsonObjectAggregator = JSONObjectAggregator()
                ).invoke(it)
            }
    }

    override fun getMostRecent(execMode: ExecutionMode): Pair<String, JSONObject>? =
        execMode {
            if (reportsDirectory == null) {
                reportsDirectory = directoryFactory()
            }
            reportsDirectory
                ?.takeIfExists()
                ?.let { directory ->
                    val file = MostRecentFileSelector<ReportsDirectory>().invoke(directory)

                    file?.let {
                        // The fetcher returns the file already chosen rather than building a path
                        // from an id.
                        val json = ReadJSONFromFile(
                            fileFetcher = { file },
                            jsonObjectAggregator = JSONObjectAggregator()
                        ).invoke(directory)

                        // Gives the name and the JSON, or null if no file was chosen or nothing
                        // was read.
                        json?.let { file.nameWithoutExtension to it }
                    }
                }
        }

    override fun delete(id: String, execMode: ExecutionMode) = execMode {
        if (reportsDirectory == null) {
            reportsDirectory = directoryFactory()
        }
        reportsDirectory
            ?.takeIfExists()
            ?.let {
                val fileSelector = getFileSelector(id)
                DeleteFile(fileSelector)(it)
            }
    }

    /**
     * Removes the directory itself, not only its files; a later save recreates it.
     */
    override fun clearAll(execMode: ExecutionMode) = execMode {
        if (reportsDirectory == null) {
            reportsDirectory = directoryFactory()
        }
        reportsDirectory
            ?.takeIfExists()
            ?.deleteRecursivelyDefensive()
    }

    override fun trim(limit: Int, execMode: ExecutionMode) {
        execMode {
            if (reportsDirectory == null) {
                reportsDirectory = directoryFactory()
            }
            reportsDirectory
                ?.takeIfExists()
                ?.let {
                    // Nothing runs when the directory is absent.
                    DeleteOldestFilesOnLimit<ReportsDirectory>(limit)
                        .invoke(it)
                }
        }
    }
}
