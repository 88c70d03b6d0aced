package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.UpdateFieldViewModel
import timber.log.Timber

/**
 * This api will update requestParams related to json related fields.
 */
class FTSetJsonFormValuesActionCommand: Command {
    /**
     * Each request param value is read through toString and parsed as a JSON object. For example,
     * a value of {"a":1} gives an inner map with a = 1.0, because Gson maps numbers to Double. A
     * value that is not a JSON object makes Gson throw, and nothing catches the exception here.
     */
    fun convertJsonToMap(actionWrapper: ActionWrapper): HashMap<String, Any> {
        val decodedJson = HashMap<String, Any>()

        // Check if requestParams is not null
        val requestParams = actionWrapper.requestParams ?: return decodedJson

        // Define a Type object for the inner map
        val mapType = object : TypeToken<HashMap<String, Any>>() {}.type

        // Iterate over the requestParams and convert each value to the inner map type
        for (key in requestParams.keys) {
            Timber.d("Key: $key, Value: ${requestParams[key]}")
            val value = actionWrapper.requestParams?.get(key)
            val valueString = value.toString()
            val innerMap: HashMap<String, Any> = FTModelSupplier.GSON().fromJson(valueString, mapType)
            decodedJson[key] = innerMap
        }

        // With no request params, the empty map is returned, and the form values are then set to
        // empty.
        return decodedJson
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val formValues = convertJsonToMap(actionWrapper)

        ViewModelProvider(context as ViewModelStoreOwner)[UpdateFieldViewModel::class.java]
            .formValues = formValues

        //if a completion action is present, execute it with the decoded form values
        actionWrapper.action?.completionAction?.let{conditionalCompletionActionModel->
            val mainActivity = context as AtomicMainActivity
            // The completion action receives the decoded maps, not the raw JSON strings.
            mainActivity.executeAction(
                ActionWrapper(conditionalCompletionActionModel, formValues)
            )
        }
    }
}
