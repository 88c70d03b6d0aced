/*
 * Turns a list of session ids into SessionDirectory objects under the root directory passed to
 * invoke. It hands the whole list to the wrapped operation and returns that operation's result.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import java.io.File

class SessionDirectoriesOperation(
    private val sessionsIds: List<String>,
    private val operation: FileOperation<List<SessionDirectory>, List<SessionDirectory>>
): FileOperation<File, List<SessionDirectory>> {

    override fun invoke(input: File): List<SessionDirectory> {
        // Keeps the order of sessionsIds. An empty list passes an empty list on, and repeated ids
        // give repeated entries.
        val sessionDirectories = sessionsIds.map {
            SessionDirectory(
                it,
                input
            )
        }

        return operation(sessionDirectories)
    }
}
