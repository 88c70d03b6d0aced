/*
 * Sends one analytics event per breach in the list, so an empty list publishes nothing. Values
 * come from the breach record and from two calls on the supplied view model: whether the
 * protection score is enabled, and how dates are formatted. Several labels are added only under
 * conditions, so events can differ in which keys they carry.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.text.TextUtils
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.identity.utils.DWSUtility
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import java.util.HashMap

internal fun sendBreachLookupEvent(list: List<BreachInfo>, viewModel: BreachDetailViewModel) {
        list.forEach { breach ->
            val adptAnalyticsInfo: MutableMap<String, Any> = HashMap<String, Any>()

            adptAnalyticsInfo["event"] = "pps_id_protection"
            adptAnalyticsInfo["hit_category_0"] = "protection"

            // hit_category_1 is set only when the protection score is enabled. Otherwise the key
            // is left out, not set to empty.
            if (viewModel.isProtectionScoreEnabled())
                adptAnalyticsInfo["hit_category_1"] = "protection_score"

            adptAnalyticsInfo["hit_feature"] = "id_protection"
            adptAnalyticsInfo["hit_engagement_interactive"] = 1
            adptAnalyticsInfo["hit_action"] = "pps_id_breach_lookup"
            adptAnalyticsInfo["hit_trigger"] = "manual"
            adptAnalyticsInfo["hit_event_id"] = "pps_id_breach_lookup"
            adptAnalyticsInfo["hit_screen"] = "breach_list"

            adptAnalyticsInfo["hit_label_0"] = breach.breachId
            adptAnalyticsInfo["hit_label_1"] = breach.severity

            // Empty, unknown or na sites, in any case, are reported as unknown.com, so this label
            // is never blank.
            if (TextUtils.isEmpty(
                    breach.site) || breach.site.equals("unknown", true) ||
                breach.site.equals("na", true)
            ) {
                adptAnalyticsInfo["hit_label_2"] = "unknown.com"
            } else {
                adptAnalyticsInfo["hit_label_2"] = breach.site
            }

            adptAnalyticsInfo["hit_label_3"] = breach.assetPublicId

            adptAnalyticsInfo["hit_label_4"] =
                DWSUtility().getPasswordType(breach.passwordType)
            adptAnalyticsInfo["hit_label_5"] = breach.passwordAvailable
            // When flags is null, each of these labels defaults to false.
            adptAnalyticsInfo["hit_label_6"] = breach.flags?.firstNameAvailable ?: false
            adptAnalyticsInfo["hit_label_7"] = breach.flags?.lastNameAvailable ?: false
            adptAnalyticsInfo["hit_label_8"] = breach.flags?.dobAvailable ?: false

            // Unlike the other flag labels, hit_label_9 is added only when the address flag is
            // true. A false or missing flag leaves the key out.
            if (breach.flags?.address1Available == true) {
                adptAnalyticsInfo["hit_label_9"] = true
            }
            adptAnalyticsInfo["hit_label_10"] = breach.flags?.ssnAvailable ?: false
            adptAnalyticsInfo["hit_label_11"] = breach.flags?.bankAccNumberAvailable ?: false
            // Dates are formatted only when non-empty. An empty breachDate leaves out
            // hit_label_12, and an empty publicDate leaves out hit_label_18.
            if (breach.breachDate.isNotEmpty()) {
                adptAnalyticsInfo["hit_label_12"] = viewModel.getFormattedDate(breach.breachDate)
            }
            adptAnalyticsInfo["hit_label_13"] = breach.confidence
            adptAnalyticsInfo["hit_label_14"] = breach.breachSourceId
            if (breach.publicDate.isNotEmpty()) {
                adptAnalyticsInfo["hit_label_18"] = viewModel.getFormattedDate(breach.publicDate)
            }
            adptAnalyticsInfo["hit_label_20"] =
                breach.title
            Command.publish(SendAnalyticsEvent(adptAnalyticsInfo))
        }
    }
