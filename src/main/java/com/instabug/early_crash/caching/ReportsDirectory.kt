/*
 * Names the early_crashes subdirectory under a root directory and the report file path for each
 * id, with a factory that builds it from a context.
 */
package com.instabug.early_crash.caching

import android.content.Context
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.DirectoryFactory
import com.instabug.library.util.extenstions.toDirectory
import java.io.File

/**
 * Directory to store early crashes in.
 */
internal class ReportsDirectory(parent: Directory) : Directory(parent, "early_crashes") {
    /**
     * Only builds the path <id>.txt; it neither creates nor checks the file.
     */
    fun reportFile(id: String): File = File(this, "$id.txt")

    class Factory(
        private val ctxGetter: () -> Context?,
        private val rootDirGetter: (Context) -> File?
    ) : DirectoryFactory<ReportsDirectory> {
        // Returns null when there is no context or the root getter yields null.
        override fun invoke(): ReportsDirectory? {
            val ctx = ctxGetter()

            return ctx?.let {
                rootDirGetter(ctx)?.toDirectory()
            }?.let {
                ReportsDirectory(it)
            }
        }
    }
}
