/*
 * Suspend function object that loads every .json file in an asset directory into the template
 * store through TemplateViewModel. It can clear the store first. A file that fails is logged and
 * skipped, and the final log reports inserted/attempted counts with the elapsed time.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class InsertTemplatesFromAssetsLambda(
    private val viewModel: TemplateViewModel,
    private val context: Context,
    private val directory: String,
    private val deleteAllBeforeInsertion: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startTime = System.nanoTime()
        Timber.tag("TemplateViewModel").d("adding templates from assets...")
        var insertCount = 0
        val files: List<String> = viewModel.getFileList(context, directory).filter { it.endsWith(".json") }
        // The store is cleared after the file list is read and before any insert, so an empty
        // directory still leaves the store empty.
        if (deleteAllBeforeInsertion) viewModel.deleteAll()
        files.forEach { fileName ->
            try {
                viewModel.processTemplateAndInsert(context, fileName)
                insertCount++
            } catch (exception: Exception) {
                Timber.tag("TemplateViewModel").e("FAIL: failed to insert \"$fileName\", reason ${exception.message}")
            }
        }
        val endTime = System.nanoTime()
        // Example: with 3 files of which one throws, this logs 2/3 under the same SUCCESS text.
        Timber.tag("TemplateViewModel").d(
            "SUCCESS! added $insertCount/${files.size} templates to room DB in " +
                    "${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms"
        )
    }
}
