/*
 * Receives the outcome of a single-template request and publishes it to a shared state flow that a
 * waiting caller observes. Request failures, unparsable bodies and templates missing a name or
 * content all publish a failure with an empty-message error. A valid template is published as
 * success. When uploadToRoom is set, it is also inserted into Room through the view model on a
 * separate IO coroutine.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.os.Build
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.data.room.TemplateEntity
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GetSingleTemplateFromServerCallback(private val waitForTemplateResponse: MutableStateFlow<RequestResult?>, private val uploadToRoom: Boolean, private val viewModel: TemplateViewModel,
                                          actionModel: ActionModel) : ApiCallback(actionModel) {

    override suspend fun onFailed(error: ApiError) {
        Timber.tag("TemplateViewModel").e(error.errorMessage)
        waitForTemplateResponse.value = RequestResult.failure(error = AtomicError(""))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun onSuccess(responseCode: Int, response: String) {
        try {
            val templateEntity: TemplateEntity = Gson().fromJson(response, TemplateEntity::class.java)
            Timber.tag("TemplateViewModel").d("${responseCode.toString()} got ${templateEntity.templateName} from server")

            // Name and content must both be non-empty. A body of {} parses with these fields left
            // null, so it is treated as a failure.
            if (templateEntity.templateName.isNullOrEmpty() || templateEntity.content.isNullOrEmpty()) {
                waitForTemplateResponse.value = RequestResult.failure(error = AtomicError(""))
            } else {
                if (uploadToRoom)
                    // The insert runs in its own scope and is not awaited, so success below is
                    // published before the insert finishes and insert errors only reach the log.
                    CoroutineScope(Dispatchers.IO).launch {

                    try {
                        val insertedTemplateToRoom: Boolean = viewModel.insertTemplateToRoom(templateEntity)
                        Timber.tag("TemplateViewModel").d("result of inserting ${templateEntity.templateName} to db -> $insertedTemplateToRoom")
                    } catch (e: Exception) {
                        Timber.tag("TemplateViewModel").e(e)
                    }
                }

                waitForTemplateResponse.value = RequestResult.success(data = templateEntity)
            }
        } catch (e: Exception) {
            Timber.tag("TemplateViewModel").e(e)
            waitForTemplateResponse.value = RequestResult.failure(error = AtomicError(""))
        }

    }
}
