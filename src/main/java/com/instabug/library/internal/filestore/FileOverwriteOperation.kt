package com.instabug.library.internal.filestore

import com.instabug.library.util.extenstions.logDebug
import com.instabug.library.util.extenstions.logVerbose
import com.instabug.library.util.extenstions.reportError
import com.instabug.library.util.extenstions.takeIfExists
import com.instabug.library.util.extenstions.toErrorMessage

/**
 * File operation that overwrites the selected file, if it exists, with the JSON form of [cacheable].
 *
 * @property fileSelector [FileSelector] strategy to select the file to overwrite inside the given [Directory]
 */
internal class FileOverwriteOperation(
    private val fileSelector: FileSelector,
    private val cacheable: Cacheable
) : FileOperation<Directory, Unit> {
    /**
     * Select the file inside the given [Directory] and overwrite its content with the JSON of [cacheable].
     *
     * @param input the parent directory that holds the selected file.
     */
    override fun invoke(input: Directory) {
        // Failures are reported and swallowed, so callers are never told whether the overwrite
        // happened.
        runCatching {
            "[File Op] Overwriting file in parent directory $input".logVerbose()
            // A missing selected file is skipped rather than created; only existing files get
            // overwritten.
            fileSelector(input)?.also {
                "[File Op] Selected $it for operations".logDebug()
            }?.takeIfExists()?.let { file ->
                file.outputStream().use {
                    cacheable.toJson()?.toString()?.toByteArray()?.let { bytes -> it.write(bytes) }
                }
            }
                ?: "[File Op] Selected file doesn't exist".logVerbose()
        }.reportError("[File Op] Error while overwriting file.".toErrorMessage())
    }
}
