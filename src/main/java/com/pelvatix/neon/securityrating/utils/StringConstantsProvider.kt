/*
 * Fetches the string-constants map from the template view model once and caches both the map and
 * the view model in process-wide singleton fields. getStringConstantsMap is the entry point. It
 * gets the view model through getTemplateViewModel using the shared atomic factory. clearCache
 * drops both, so the next call resolves them again from the activity it is given.
 */
package com.pelvatix.neon.securityrating.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel

object StringConstantsProvider {

    private var cachedStringConstantsMap: HashMap<String, HashMap<String, Any>>? = null
    private var cachedTemplateViewModel: TemplateViewModel? = null

    // constant keys
    const val CATEGORY_COLORS = "security_rating_color_from_id"
    const val LANDING_PAGE = "security_rating_landing_page"

    private fun getTemplateViewModel(context: AppCompatActivity): TemplateViewModel {
        if (cachedTemplateViewModel == null) {
            val atomicHostActivity = context as AppCompatActivity
            cachedTemplateViewModel = ViewModelProvider(atomicHostActivity, AtomicBaseActivity.ftAtomicViewModelFactory).get(
                TemplateViewModel::class.java)
        }
        return cachedTemplateViewModel!!
    }

    fun clearCache() {
        cachedStringConstantsMap = null
        cachedTemplateViewModel = null
    }

    fun getStringConstantsMap(context: AppCompatActivity): HashMap<String, HashMap<String, Any>> {
        // An empty cached map counts as missing, so a null or empty result is fetched again on
        // every call.
        if (cachedStringConstantsMap.isNullOrEmpty()) {
            val viewModel = getTemplateViewModel(context)
            val stringConstants = viewModel.getStringConstantsMap()
            @Suppress("UNCHECKED_CAST")
            cachedStringConstantsMap = stringConstants as HashMap<String, HashMap<String, Any>>? ?: hashMapOf()
        }
        return cachedStringConstantsMap!!
    }
}
