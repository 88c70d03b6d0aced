/*
 * Downloads templates by handing the action wrapper to ApiViewModel as a request job, with a
 * callback that passes the response body to TemplateViewModel. execute stores the callback on the
 * wrapper before the wrapper is passed to createRequestJob. Subclasses can supply a different
 * callback by overriding getApiCallback.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.ApiViewModel
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

/**
 * TemplateDownloadActionCommand is a overridable command triggered by the ActionWrapper to process downloaded templates.
 *
 */
open class TemplateDownloadActionCommand : OpenPageActionCommand() {

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val pageViewModel = ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory)[ApiViewModel::class.java]
        val templateViewModel = ViewModelProvider(context as ViewModelStoreOwner, AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
        // A callback already on the wrapper is kept. Only when none is set is one built, and that
        // needs a non-null action or the !! throws.
        var callback: ApiCallback? = actionWrapper.networkCallback
        if (callback == null) {
            callback = getApiCallback(actionWrapper.action!!, templateViewModel = templateViewModel)
            actionWrapper.networkCallback = callback
        }
        pageViewModel.createRequestJob(actionWrapper)
    }

    open fun getApiCallback(
        actionModel: ActionModel,
        pageSpecificError: ((message: String) -> Boolean)? = null,
        templateViewModel: TemplateViewModel
    ): ApiCallback =
        object : ApiCallback() {
            // A failure is only logged, and no template is stored.
            override suspend fun onFailed(error: ApiError) {
                Timber.d("TemplateDownloadActionCommand : Download Template Failed: ${error.errorMessage}")
            }

            override suspend fun onSuccess(responseCode: Int, response: String) {
                // The raw response string is passed unchanged to insertTemplatesFromLocalJson.
                templateViewModel.insertTemplatesFromLocalJson(response)
            }
        }
}
