/*
 * Suspend function object that scans the .json files in an asset directory and asks
 * TemplateViewModel to insert the single template named templateName. Each file is tried in turn.
 * A WrongTemplateException means the file holds another template and is ignored. Any other
 * exception is logged, and the loop goes on to the next file.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context

import com.pelvatix.fintech.atomic.errors.WrongTemplateException

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class InsertTemplateFromAssetsLambda(
    private val templateName: String,
    private val viewModel: TemplateViewModel,
    private val context: Context,
    private val directory: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startTime = System.nanoTime()
        Timber.tag("TemplateViewModel").d("adding $templateName from assets...")
        val files = viewModel.getFileList(context, directory).filter { it.endsWith(".json") }
        // The loop does not stop at the first match, so every file is still tried after a success.
        var success = false
        files.forEach { fileName ->
            try {
                viewModel.processTemplateAndInsert(context, fileName, templateName)
                success = true
            } catch (exception: Exception) {
                // files holding another template are skipped silently
                if (exception !is WrongTemplateException) {
                    Timber.tag("TemplateViewModel").e("FAIL: failed to insert \"$fileName\", reason ${exception.message}")
                }
            }
        }
        // If the directory has no .json files or none matches, success stays false and one failure
        // line is logged.
        if (success) {
            val endTime = System.nanoTime()
            Timber.tag("TemplateViewModel").d(
                "SUCCESS! added $templateName template to room DB in " +
                        "${TimeUnit.NANOSECONDS.toMillis(endTime - startTime)} ms"
            )
        } else Timber.tag("TemplateViewModel").e("FAIL: failed to insert \"$templateName\"")
    }
}
