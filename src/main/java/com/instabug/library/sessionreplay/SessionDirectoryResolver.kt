/*
 * Finds one session's directory under a given root. It returns the SessionDirectory only when its
 * files directory already exists on disk, and null otherwise.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import java.io.File

internal class SessionDirectoryResolver(
    private val sessionId: String
) : FileOperation<File, SessionDirectory?> {

    override fun invoke(input: File): SessionDirectory? {
        return SessionDirectory(
            sessionId,
            input
        ).takeIf {
            it.filesDirectory.exists()
        }
    }
}
