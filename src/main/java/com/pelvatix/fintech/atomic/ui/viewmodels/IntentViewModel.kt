package com.pelvatix.fintech.atomic.ui.viewmodels

import android.app.Application
import android.content.Intent
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Launch state for an intent; every field starts null and has to be set by callers before use.
 */
open class IntentViewModel(application: Application): ApiViewModel(application) {

    private val TAG = "IntentViewModel"

    /**
     * the pagetype that launched this intent
     */
    var launchingPageType: String? = null

    /**
     * extra parameters provided through the atomic tree .
     */
    var extraParameters: Map<String, String>? = null

    /**
     * the intent held by this view model
     */
    var intent: Intent? = null


    /**
     * actionLink for success scenario
     */
    var successAction: ActionModel? = null

    /**
     * actionLink for failure scenario
     */
    var failureAction: ActionModel? = null

    /**
     * actionLink that should be called once the workflow is completed
     */
    var completionAction: ActionModel? = null
}
