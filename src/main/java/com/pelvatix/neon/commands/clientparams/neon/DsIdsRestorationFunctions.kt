/*
 * Builds the restoration-services payload for the client by reading two entries from the template
 * view model's string-constant map and turning each into a RestorationStaticData. The subscription
 * types on NeonUser decide whether the digital-secure block, the identity block or both are
 * returned, along with flags telling the client which case applies. When PREMIUM_DS is among them,
 * a page-access event is also reported in the background. getRestorationServices needs a Context
 * that is an AppCompatActivity, stores its result in requestResult and returns it.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.LinkedTreeMap
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventIDRSAccessedSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DsIdsRestorationFunctions {
    /**
     * Assigned on every path of getRestorationServices before being returned, so it is only read
     * after a call has set it.
     */
    private lateinit var requestResult: RequestResult
    companion object {
        const val IDENTITY_SECURE = "IdentitySecure"
        const val DIGITAL_SECURE = "digitalSecure"
        const val BOTH = "both"
    }

    /**
     * Display text for one service: a headline, a title and the formatted paragraphs in data.
     */
    data class RestorationStaticData(
        val headline: String? = "",
        val data: List<Content>? = null,
        val title: String? = ""
    )

    /**
     * One paragraph; the builders below set length to the length of bold (0 when bold is absent)
     * and leave location at 0.
     */
    data class Content(
        val location: Int = 0,
        val length: Int = 0,
        val bold: String? = "",
        val text: String? = "",
    )

    fun getRestorationServices(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {

        /**
         * The cast throws ClassCastException for any other Context; the view model is scoped to
         * that activity, so the activity's existing instance is reused.
         */
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        var staticData: RestorationStaticData
        val stringConstantsMapDS =
            templateViewModel.getStringConstantsMap()?.get("restoration_services_digital_secure")

        /**
         * let is called without ?., so a missing entry still runs the block, and the cast of the
         * null headline to String then throws.
         */
        stringConstantsMapDS.let { map ->

            val headline = map?.get("headline") as String
            val title = map["title"] as String
            // Gson parses JSON objects into LinkedTreeMap; each item's "bold" and "text" become
            // one Content, e.g. bold "Lost wallet?" gives length 12.
            val contents = map["content"] as List<LinkedTreeMap<String, String>>
            val content = arrayListOf<Content>()
            contents.forEach {
                val bold = it["bold"]
                content.add(
                    Content(
                        bold = bold,
                        text = it["text"],
                        length = bold?.length ?: 0
                    )
                )
            }

            staticData = RestorationStaticData(
                headline = headline,
                data = content,
                title = title
            )

        }

        val staticDataPremium: RestorationStaticData
        val stringConstantsMapPremium =
            templateViewModel.getStringConstantsMap()?.get("restoration_services_identity")

        /**
         * Same parsing as above, applied to the identity entry.
         */
        stringConstantsMapPremium.let { map ->

            val headline = map?.get("headline") as String
            val title = map["title"] as String
            val contents = map["content"] as List<LinkedTreeMap<String, String>>
            val content = arrayListOf<Content>()
            contents.forEach {
                val bold = it["bold"]
                content.add(
                    Content(
                        bold = bold,
                        text = it["text"],
                        length = bold?.length ?: 0
                    )
                )
            }
            staticDataPremium = RestorationStaticData(
                headline = headline,
                data = content,
                title = title
            )
        }

        /**
         * IDS plus PREMIUM_DS gives two services, digital secure first, with isBoth true;
         * PREMIUM_DS alone gives only digital secure; any other case, including IDS alone, gives
         * only identity with no event sent.
         */
        if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS) &&
            NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)
        ) {
            sendIdrsAccessedEvent()
            val hashMap = HashMap<String, Any>()
            hashMap["services"] = arrayOf(staticData, staticDataPremium)
            hashMap["isBoth"] = true
            requestResult = RequestResult.success(hashMap)
        } else if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS)) {
            sendIdrsAccessedEvent()
            val hashMap = HashMap<String, Any>()
            hashMap["services"] = arrayOf(staticData)
            hashMap["isBoth"] = false
            hashMap["isDigitalSecure"] = true
            requestResult = RequestResult.success(hashMap)
        } else {
            val hashMap = HashMap<String, Any>()
            hashMap["services"] = arrayOf(staticDataPremium)
            hashMap["isBoth"] = false
            hashMap["isDigitalSecure"] = false
            requestResult = RequestResult.success(hashMap)
        }

        return requestResult
    }

    private fun sendIdrsAccessedEvent() {
        // A fresh scope on the IO dispatcher means the caller returns without waiting for the
        // report, and the empty completion drops its outcome.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                UnifiedInfraServicesImpl.getInstance().updateFeeds(
                    deviceId = NeonUser.deviceId,
                    modelMatcher = UpdateFeedType.EVENT_IDRS_ACCESSED_SUMMARY,
                    model = EventIDRSAccessedSummary(
                        idRestorePageAccessed = Utils.currentTimestamp,
                        idRestorePageAccessedLifeTime = true
                    ),
                    completion = { }
                )
            } catch (e: Exception) {
                // Failures while reporting the event are ignored.
            }
        }
    }


}
