/*
 * Runs a search by writing the action's message into each requested client parameter, then handing
 * the action to the inherited local-template flow. Merged JSON reaching processMergedJson is
 * cached, parsed and posted on an activity-scoped SearchViewModel.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.data.ResponseParsingHelper
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchViewModel

/**
 * For Search New ViewModel is getting created.
 */
open class SearchActionCommand : OpenLocalTemplateActionCommand() {
    /**
     * Assigned only in execute; reading it in processMergedJson before execute has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchViewModel: SearchViewModel

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        searchViewModel =
            ViewModelProvider(
                context as AppCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory
            ).get(SearchViewModel::class.java)

        val searchText = actionWrapper.action?.msg

        actionWrapper.action?.requestedClientParametersModel?.modelList?.forEach { parameterModel ->
            val inputParameters = linkedMapOf<String?, Any?>()

            inputParameters["searchText"] = searchText.orEmpty()
            // The whole map is replaced, dropping other input parameters. A msg of "abc" gives
            // {searchText=abc}, and a null msg gives an empty string. Null parameter entries are
            // skipped.
            parameterModel?.inputParameters = inputParameters
        }

        super.execute(actionWrapper, context)
    }

    override fun processMergedJson(mergedJson: String, actionWrapper: ActionWrapper) {
        templateViewModel.cacheResponse(mergedJson)

        val responseModel = ResponseParsingHelper.getInstance(null).parseResponse(mergedJson)
        searchViewModel.searchResponse.postValue(responseModel)
    }

}
