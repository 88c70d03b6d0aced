package com.instabug.library.sessionreplay

import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.sessionreplay.monitoring.ArchiveException
import com.instabug.library.sessionreplay.monitoring.CompressedLogsNotFoundException
import com.instabug.library.util.extenstions.copyFrom
import com.instabug.library.util.extenstions.createNewFileDefensive
import com.instabug.library.util.extenstions.mkdirsDefensive
import com.instabug.library.util.extenstions.takeIfExists
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.deleteRecursively
import kotlin.io.use

/**
 * Zips all log files of a session directory into its archive file, then deletes the directory.
 */
internal class SessionLogArchiver() : FileOperation<SessionDirectory, Unit> {

    override fun invoke(input: SessionDirectory) {
        runCatching {
            // Only plain files are zipped, with subdirectories left out, yet deleteRecursively
            // removes them too.
            val allFiles = input.directory.listFiles()?.filterNot { file ->
                file.isDirectory
            } ?: return@runCatching
            // With nothing to archive, neither the archive is created nor the directory deleted.
            if (allFiles.isEmpty()) return@runCatching
            zipFiles(input.archiveFile, allFiles)
            // Runs only after the zip stream is closed, so logs are removed only once fully
            // written.
            input.directory.deleteRecursively()
        }.onFailure {
            // Any failure, including from deletion, is rethrown as ArchiveException.
            throw ArchiveException(it)
        }
    }

    /**
     * Creates a ZipOutputStream on the specified file.
     *
     * This method writes zipped data into the specified file.
     *
     * @throws CompressedLogsNotFoundException If unable to create a new logFile or access the created one.
     * @throws SecurityException If a security violation occurs, e.g., SecurityManager throws this exception.
     */
    private fun openZipStream(file: File): ZipOutputStream {
        file.parentFile?.let { if (!it.exists()) mkdirsDefensive(it) }
        if (!file.exists()) createNewFileDefensive(file)
        return takeIfExists(file)?.let { existingFile ->
            ZipOutputStream(
                FileOutputStream(existingFile)
            )
        } ?: throw CompressedLogsNotFoundException(fileName = file.toString())
    }

    private fun zipFiles(zipFile: File, files: List<File>) {
        val zipOutputStream = openZipStream(zipFile)
        zipOutputStream.use { zipStream ->
            files.forEach { file ->
                addFileToZip(zipOutputStream = zipStream, file = file)
            }
        }
    }

    private fun addFileToZip(zipOutputStream: ZipOutputStream, file: File) {
        FileInputStream(file).use { input ->
            zipOutputStream.putNextEntry(ZipEntry(file.name))
            zipOutputStream.copyFrom(input)
        }
    }
}
