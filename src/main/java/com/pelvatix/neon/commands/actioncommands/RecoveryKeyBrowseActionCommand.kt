/*
 * Lets the user pick a plain-text file holding a recovery key and normalises its text. If the text
 * forms six groups of four letters or digits, it puts the key into local-template dataForPage
 * inputs, then runs the success action and the completion action; otherwise it runs the failure
 * action. execute hides the spinner and, when an action is present, opens the system content
 * picker through NeonMainActivity. The listener callback does the reading and validation later.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.models.actions.ValidateRecoveryKeyActionModel
import com.pelvatix.neon.ui.FileBrowseHelper
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.uafids.vault.impexport.UAFFormatType
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class RecoveryKeyBrowseActionCommand : Command {
    /**
     * Set in launchFileSelector; reading it before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: NeonMainActivity

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        (context as NeonMainActivity).hideMainSpinner()
        // With no action there is nothing to complete, so the picker is not opened.
        actionWrapper.action?.let {
            launchFileSelector(actionWrapper, context)
        }
    }

    private fun launchFileSelector(
        actionWrapper: ActionWrapper,
        context: Context
    ) {
        activity  = context as NeonMainActivity
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // text/plain narrows the picker, but the callback still checks the name's extension.
        intent.type = "text/plain"
        val fileSelectionListener = getFileSelectionListener(context, actionWrapper)
        activity.launchFileBrowseActivityResultLauncher(intent, fileSelectionListener)
    }

    private fun getFileSelectionListener(
        context: Context,
        actionWrapper: ActionWrapper
    ): FileBrowseHelper.FileSelectionListener {
        return object : FileBrowseHelper.FileSelectionListener {
            override fun  onFileSelected(fileName: String, uri: String) {

                val type = actionWrapper.action as? IdSecureActionModel
                var uafformat = ""
                // Accepts only a "txt" extension, in any case. A name without a dot is compared
                // whole, so "KEY.Txt" passes and "notes" fails.
                if (fileName.substringAfterLast('.').uppercase(Locale.ROOT) == "TXT") {
                    uafformat = UAFFormatType.TXT.toString()
                }
                when {
                    uafformat.isNotEmpty() -> {

                        // Example: file text "ab12 cd34" then "ef56" reads as "ab12 cd34\nef56\n",
                        // becomes "AB12 CD34 EF56 ", is trimmed, and has whitespace runs replaced,
                        // giving "AB12-CD34-EF56".
                        val recoveryKey = readTextFileFromUri(activity, Uri.parse(uri)).replace("\n", " ").uppercase().trim().replace("\\s+".toRegex(), "-")
                        Timber.tag("RecoveryKeyBrowseActionCommand").i("fileName = $fileName  uri = $uri")
                        (type?.completionAction?.extraParameters as? MutableMap<String, String>)?.put("recoveryKey", recoveryKey)
                        // The whole string must be exactly six four-character groups. After
                        // normalisation the separators are hyphens, and any extra character fails.
                        // The key is already stored in the completion parameters above, whether or
                        // not it matches.
                        if (Regex("^[A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}[ -][A-Z0-9]{4}").matches(recoveryKey)) {
                            val actionModel = actionWrapper.action?.completionAction?.let { it as? ValidateRecoveryKeyActionModel }?.successAction
                            actionModel?.actions?.forEach { item ->
                                when (item) {
                                    is OpenLocalTemplateActionModel -> {
                                        // For each non-null dataForPage model, recoveryKey is
                                        // overwritten in its input map so the opened template
                                        // receives the validated key.
                                        item.requestedClientParametersModel?.modelList?.filterNotNull()?.forEach {
                                            if (it.type == "dataForPage") {
                                                val paramMap = (if (it.inputParameters != null) it.inputParameters else mutableMapOf<String, Any?>()) as MutableMap<String, Any?>
                                                paramMap.remove("recoveryKey")
                                                paramMap.put("recoveryKey", recoveryKey)

                                            }
                                        }
                                    }
                                }
                            }
                            actionModel?.let {
                                it.executeActionOnUiThread(context)
                            }
                            // The completion action is executed after its success action has been
                            // dispatched.
                            actionWrapper.action?.completionAction?.let { (context as AtomicMainActivity).executeAction(ActionWrapper(it)) }
                        } else {
                            // On a mismatch only the failure action runs; no notification is shown
                            // here.
                            type?.failureAction?.let { (context as AtomicMainActivity).executeAction(ActionWrapper(it)) }
                        }
                    }
                    else -> (context as? NeonMainActivity)?.showErrorPageNotification("Invalid format file is selected")
                }
            }
        }
    }


    /**
     * Reads the file line by line and ends every line, including the last, with a newline. A null
     * stream from the resolver throws a NullPointerException, and use closes the reader.
     */
    fun readTextFileFromUri(context: Context, uri: Uri): String {
        val stringBuilder = StringBuilder()
        val inputStream = context.contentResolver.openInputStream(uri)
        BufferedReader(InputStreamReader(inputStream!!)).use { reader ->
            var line: String? = reader.readLine()
            while (line != null) {
                stringBuilder.append(line).append('\n')
                line = reader.readLine()
            }
        }
        return stringBuilder.toString()
    }
}
