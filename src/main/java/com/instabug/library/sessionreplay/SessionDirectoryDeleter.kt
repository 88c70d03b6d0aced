/*
 * Deletes one session's files directory under the root passed to invoke, by building its
 * SessionDirectory and delegating the delete.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import java.io.File

internal class SessionDirectoryDeleter(
    private val sessionId: String
) : FileOperation<File, Unit> {

    override fun invoke(input: File) {
        SessionDirectory(sessionId, input).deleteFilesDirectory()
    }
}
