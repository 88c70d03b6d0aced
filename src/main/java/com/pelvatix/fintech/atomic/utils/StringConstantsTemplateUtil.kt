/*
 * Turns social-media monitoring results into display models, filling in each alert's title,
 * description and severity from a strings map keyed by "securityrisk-<rule>" or
 * "reputationrisk-<rule>" in lower case. transformJsonForSummaryPage sorts each monitored platform
 * into linked, clean or unlinked lists. It builds each alert through getCategoryString,
 * getFinalRiskDetails and getSeverityColor, then starts sendLocalyticsEvent in the background.
 * transformJsonForDetailPage separately merges one alert's date, source and URL into a copy of its
 * strings-map entry. The class keeps no state of its own between calls; the analytics step reads
 * and clears two persisted flags.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.UnifiedUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.smm.SocialMediaAuthenticationStatus
import com.pelvatix.uafids.smm.UAFAccountBehaviorAlertCategory
import com.pelvatix.uafids.smm.UAFFraudScamsAndPiracyAlertCategory
import com.pelvatix.uafids.smm.UAFInappropriateUseAlertCategory
import com.pelvatix.uafids.smm.UAFMaliciousLinksAndFilesAlertCategory
import com.pelvatix.uafids.smm.UAFPhysicalAndTravelSecurityRuleCategory
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringAlert
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringAlertCategory
import com.pelvatix.uafids.smm.UAFSocialMediaMonitoringViewModel
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.events.EventSMMLinkedAccountSummary
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StringConstantsTemplateUtil private constructor(context: Context) {

    /**
     * The companion extends SingletonHolder with this class's private constructor, so instances
     * are obtained only through that holder rather than constructed directly.
     */
    companion object : SingletonHolder<StringConstantsTemplateUtil, Context>(::StringConstantsTemplateUtil)

    /**
     * Summary handed to the summary page; the SerializedName annotations fix the JSON keys Gson
     * uses when this is serialized. The three lists are null only in the early return for an empty
     * alert list.
     */
    class AlertsSummary(
        @SerializedName("monitoredAccountsAvailable") val monitoredAccountsAvailable: Boolean,
        @SerializedName("monitoredAlertsAvailable") val monitoredAlertsAvailable: Boolean,
        @SerializedName("linked") val linked: PlatformAlertsList?,
        @SerializedName("unlinked") val unlinked: PlatformAlertsList?,
        @SerializedName("cleanAccounts") val cleanAccounts: PlatformAlertsList?,
        @SerializedName("totalAlerts") val totalAlerts: Int = 0
    )

    /**
     * Wraps a platform list so it serializes under an "alerts" key; a null list is the default.
     */
    class PlatformAlertsList(
        @SerializedName("alerts") var alerts: List<PlatformAlerts>? = null
    )

    /**
     * One platform's entry; for clean and unlinked accounts both risk lists are null and both
     * flags false.
     */
    class PlatformAlerts(
        @SerializedName("platform") val platform: String,
        @SerializedName("securityRisks") val securityRisks: List<AlertItem>?,
        @SerializedName("reputationRisks") val reputationRisks: List<AlertItem>?,
        @SerializedName("isSecurityRisksAvailable") val isSecurityRisksAvailable: Boolean,
        @SerializedName("isReputationRisksAvailable") val isReputationRisksAvailable: Boolean,
    )

    /**
     * One displayable alert; the constructor fields come from the SDK alert plus the severity
     * looked up in the strings map, while the mutable fields below are filled afterwards.
     */
    class AlertItem(
        @SerializedName("alertID") val alertID: String,
        @SerializedName("id") val id: String,
        @SerializedName("category") val category: String,
        @SerializedName("capitalizedSeverity") val capitalizedSeverity: String,
        @SerializedName("source") val source: String,
        @SerializedName("date") val date: String,
        @SerializedName("offendingURL") val offendingURL: String,
        @SerializedName("severityColor") var severityColor: String
    ) {
        // Set from the strings map entry's "title" value by getFinalRiskDetails.
        var title: String? = null
        // Set from the entry's "description" value, not from a "subTitle" key.
        var subTitle: String? = null
        // Not assigned anywhere in this class.
        var parentCategoryTitle: String? = null
        // Not assigned anywhere in this class; the detail page gets its resolutions through
        // transformJsonForDetailPage instead.
        var potentialResolution: ArrayList<String>? = null
    }

    /***  String Constants details mapping part start *************/

    // Map the alert's category rule to its name
    private fun getCategoryString(risk: UAFSocialMediaMonitoringAlert): String {
        // The rule name is the text of the matching enum case, so a security risk with
        // PhishingLink becomes key "securityrisk-phishinglink" once the caller lowercases it. Each
        // inner when lists every case, so adding a rule to one of these enums stops this from
        // compiling until a name is added here.
        return when (risk.category) {
            is UAFSocialMediaMonitoringAlertCategory.AccountBehavior -> {
                (risk.category as UAFSocialMediaMonitoringAlertCategory.AccountBehavior).accountBehaviorRule.let {
                    when (it) {
                        UAFAccountBehaviorAlertCategory.HackedAccountIncomingPost -> "HackedAccountIncomingPost"
                        UAFAccountBehaviorAlertCategory.HackedAccountSelfPost -> "HackedAccountSelfPost"
                        UAFAccountBehaviorAlertCategory.RiskyImageChange -> "RiskyImageChange"
                        UAFAccountBehaviorAlertCategory.RiskyNameChange -> "RiskyNameChange"
                    }
                }
            }
            is UAFSocialMediaMonitoringAlertCategory.FraudScamsAndPiracy -> {
                (risk.category as UAFSocialMediaMonitoringAlertCategory.FraudScamsAndPiracy).fraudScamsAndPiracyRule.let {
                    when (it) {
                        UAFFraudScamsAndPiracyAlertCategory.ScamsFakeCoupon -> "ScamsFakeCoupon"
                        UAFFraudScamsAndPiracyAlertCategory.ScamsGiveaway -> "ScamsGiveaway"
                        UAFFraudScamsAndPiracyAlertCategory.ScamsMoneyFlipping -> "ScamsMoneyFlipping"
                    }
                }
            }
            is UAFSocialMediaMonitoringAlertCategory.InappropriateUse -> {
                (risk.category as UAFSocialMediaMonitoringAlertCategory.InappropriateUse).inappropriateUseRule.let {
                    when (it) {
                        UAFInappropriateUseAlertCategory.Drugs -> "Drugs"
                        UAFInappropriateUseAlertCategory.DrugsSevere -> "DrugsSevere"
                        UAFInappropriateUseAlertCategory.Intolerance -> "Intolerance"
                        UAFInappropriateUseAlertCategory.IntoleranceSevere -> "IntoleranceSevere"
                        UAFInappropriateUseAlertCategory.NegativeSentiment -> "NegativeSentiment"
                        UAFInappropriateUseAlertCategory.Profanity -> "Profanity"
                        UAFInappropriateUseAlertCategory.ProfanitySevere -> "ProfanitySevere"
                        UAFInappropriateUseAlertCategory.SexuallyExplicit -> "SexuallyExplicit"
                        UAFInappropriateUseAlertCategory.SexuallyExplicitSevere -> "SexuallyExplicitSevere"
                        UAFInappropriateUseAlertCategory.SexuallyExplicitEmoji -> "SexuallyExplicitEmoji"
                    }
                }
            }
            is UAFSocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles -> {
                (risk.category as UAFSocialMediaMonitoringAlertCategory.MaliciousLinksAndFiles).maliciousLinksAndFilesRule.let {
                    when (it) {
                        UAFMaliciousLinksAndFilesAlertCategory.MalwareLink -> "MalwareLink"
                        UAFMaliciousLinksAndFilesAlertCategory.PhishingLink -> "PhishingLink"
                        UAFMaliciousLinksAndFilesAlertCategory.SpamLink -> "SpamLink"
                        UAFMaliciousLinksAndFilesAlertCategory.SuspiciousLink -> "SuspiciousLink"
                    }
                }
            }
            is UAFSocialMediaMonitoringAlertCategory.PhysicalAndTravelSecurity -> {
                (risk.category as UAFSocialMediaMonitoringAlertCategory.PhysicalAndTravelSecurity).physicalAndTravelSecurityRule.let {
                    when (it) {
                        UAFPhysicalAndTravelSecurityRuleCategory.ObjectDetectionWeapons -> "ObjectDetectionWeapons"
                        UAFPhysicalAndTravelSecurityRuleCategory.Violence -> "Violence"
                    }
                }
            }
        }
    }

    // Build an AlertItem with title and subtitle from the string constant map
    private fun getFinalRiskDetails(alertId: String, risk: UAFSocialMediaMonitoringAlert, details: HashMap<String, Any>): AlertItem {
        // A missing "severity" entry becomes the text "null", which then maps to the default color
        // "#FF00FF".
        val severity = details["severity"].toString()
        return AlertItem(
            alertId, risk.id, risk.category.toString(),
            severity, risk.source.toString(), risk.date, risk.offendingURL.toString(),
            getSeverityColor(severity)
        ).apply {
            title = details["title"].toString()
            subTitle = details["description"].toString()
        }
    }

    /**
     * Matching is case-insensitive, so "HIGH" gives "#FF8027"; null or any unlisted value falls to
     * the default.
     */
    private fun getSeverityColor(severity:String?):String {
        // Get color code for the severity level
        val color = when (severity?.lowercase()) {
            "low" -> "#FFF9DE"   // Pale yellow for low severity
            "medium" -> "#FED60E" // Yellow for medium severity
            "high" -> "#FF8027"   // Orange for high severity
            else -> "#FF00FF"      // Default color for other severity levels
        }
        return color
    }

    // Merge alert details with the string constants
    fun transformJsonForDetailPage(
        id: String,
        source:String,
        date:String,
        offendingURL: String,
        s: HashMap<String, HashMap<String, Any>>,
    ): HashMap<String, Any> {

        // The id is lowercased before lookup, so "SecurityRisk-MalwareLink" and
        // "securityrisk-malwarelink" find the same entry.
        val details = s[id.lowercase()]
        if (details != null) {
            // Edits go into a shallow copy, so the shared strings map entry keeps its original
            // values for later calls.
            val detailsModified = HashMap<String, Any?>(details)
            // Reformats the UTC timestamp into a local 12-hour time followed by
            // month/day/two-digit year; the input must match the ISO pattern ending in 'Z'.
            detailsModified["date"] = UnifiedUtils.convertUTCPatternToLocalPattern(date,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                " hh:mm a - MM/dd/yy"
            )
            detailsModified["source"] = source
            detailsModified["offendingURL"] = offendingURL
            // Uses the severity already in the copied entry; if absent, the null argument yields
            // the default color.
            detailsModified["severityColor"] = getSeverityColor(detailsModified["severity"]?.toString())
            detailsModified["title"] = details["title"].toString()
            // The subtitle is taken from the entry's "description" value, matching what
            // getFinalRiskDetails does for the summary page.
            detailsModified["subTitle"] = details["description"].toString()

            // Replace [Platform] with the provided platform name in the potential resolutions
            detailsModified["potentialResolution"] =
                (details["potentialResolution"] as? List<*>)?.mapIndexed { _, it ->
                    if (it is String) {
                        // Only String items are rewritten, e.g. "Open [Platform] settings" with
                        // source "Facebook" becomes "Open Facebook settings"; if
                        // potentialResolution is not a List the key ends up holding null.
                        it.replace("[Platform]", source)
                    } else it
                }

            // The cast only changes the declared type; values such as potentialResolution can
            // still be null.
            @Suppress("UNCHECKED_CAST")
            return detailsModified as HashMap<String, Any>
        }

        // An unknown id yields an empty map rather than null.
        return HashMap()
    }

     /**
      * Transform SummaryJson with common data part
       */
     fun transformJsonForSummaryPage(
          context: Context,
          allAlerts: List<UAFSocialMediaMonitoringViewModel>,
          stringsMap: HashMap<String, HashMap<String, Any>>?
     ): AlertsSummary {
         // Return early if no alerts are available
         if (allAlerts.isEmpty()) {
             // With no view models at all, both availability flags are false, all three lists are
             // null and totalAlerts defaults to 0.
             return AlertsSummary(false, false, null, null, null)
         }

         val linkedDataList = ArrayList<PlatformAlerts>()        // List for linked data
         val cleanAccountsDataList = ArrayList<PlatformAlerts>()       // List for clean accounts data
         val unlinkedDataList = ArrayList<PlatformAlerts>()      // List for unlinked data
         var alertsTotalCount = 0

         // Without a strings map no platform is classified, yet the result below still reports
         // monitoredAccountsAvailable as true with three empty lists.
         if (stringsMap != null) {
         allAlerts.forEach { alertItem ->

             when (alertItem.monitoring) {
                 // Authenticated accounts contribute every platform either to the clean list or to
                 // the linked list.
                 SocialMediaAuthenticationStatus.AUTHENTICATED -> {

                     alertItem.alerts.forEach { risks ->
                         val platform = risks.platform.toString()

                         // Check if both security and reputation risks are empty
                         if (risks.securityRisk.isEmpty() && risks.reputationRisk.isEmpty()) {
                             // A platform with no risks of either kind is clean, with null risk
                             // lists, and adds nothing to the total.
                             cleanAccountsDataList.add(
                                 PlatformAlerts(
                                    platform, null, null, false, false
                                 )
                             )
                         } else {

                             // Only risks that have a strings map entry are added, so the lists
                             // can be shorter than the SDK's.
                             val tempSecurityRiskArray = ArrayList<AlertItem>()
                             val tempReputationRiskArray = ArrayList<AlertItem>()


                             // Process security risks
                             risks.securityRisk.forEach { risk ->
                                 val alertUniqueId =
                                     "securityrisk-${getCategoryString(risk)}".lowercase()

                                 // A risk whose key is missing is silently dropped; a platform
                                 // whose risks all lack entries still lands in the linked list,
                                 // with both flags false and a count of zero.
                                 stringsMap[alertUniqueId]?.let { details -> // If details are available for the unique ID
                                     tempSecurityRiskArray.add(
                                         getFinalRiskDetails(alertUniqueId, risk, details)
                                     )
                                 }
                             }

                             // Process reputation risks
                             risks.reputationRisk.forEach { risk ->
                                 val alertUniqueId =
                                     "reputationrisk-${getCategoryString(risk)}".lowercase()
                                 stringsMap[alertUniqueId]?.let { details -> // If details are available for the unique ID
                                     tempReputationRiskArray.add(
                                         getFinalRiskDetails(alertUniqueId, risk, details)
                                     )
                                 }
                             }

                             // Determine if security and reputation risks are available
                             val isSecAvailable = tempSecurityRiskArray.size != 0
                             // These flags reflect the matched items, not the raw SDK lists.
                             val isRepuAvailable = tempReputationRiskArray.size != 0

                             // Add data to linkedDataList
                             linkedDataList.add(
                                 PlatformAlerts(
                                     platform,
                                     tempSecurityRiskArray,
                                     tempReputationRiskArray,
                                     isSecAvailable,
                                     isRepuAvailable
                                 )
                             )

                             // Example: 2 matched security and 1 matched reputation risk on one
                             // platform add 3 to the total.
                             alertsTotalCount += tempSecurityRiskArray.size + tempReputationRiskArray.size
                         }

                     }
                 }

                 // Accounts that were never authenticated are left out of all three lists.
                 SocialMediaAuthenticationStatus.NOT_AUTHENTICATED -> {
                 }


                 // Accounts needing reauthentication list their platforms as unlinked with no risk
                 // details, and their alerts are not counted.
                 SocialMediaAuthenticationStatus.REQUIRES_REAUTHENTICATION -> {

                     alertItem.alerts.forEach { risks ->
                         val platform = risks.platform.toString()
                         unlinkedDataList.add(
                             PlatformAlerts(
                                 platform,
                                 null,
                                 null,
                                 false,
                                 false
                             )
                         )
                     }
                 }
             }

             // Logs every view model, whatever its status.
             Timber.d(alertItem.toString())
         }
         }

         // Sort the lists
         if (linkedDataList.size > 1) linkedDataList.sortBy { it.platform }
         // sortBy uses natural String order, which is case-sensitive, so "Zeta" sorts before
         // "alpha".
         if (unlinkedDataList.size > 1) unlinkedDataList.sortBy { it.platform }
         if (cleanAccountsDataList.size > 1) cleanAccountsDataList.sortBy { it.platform }

         // The event runs in its own coroutine, so this method returns the summary without waiting
         // for it.
         sendLocalyticsEvent(context, linkedDataList, cleanAccountsDataList) //localytics info

         // Counts only matched alerts from authenticated platforms.
         val hasAnyAlert = alertsTotalCount != 0

         // Create PlatformAlertsList objects from the data lists
         val linkedData = PlatformAlertsList(linkedDataList)
         val unlinkedData = PlatformAlertsList(unlinkedDataList)
         val cleanAccountsData = PlatformAlertsList(cleanAccountsDataList)

         // Any non-empty input reports monitored accounts as available, even when every list is
         // empty.
         return AlertsSummary(
             true,
             hasAnyAlert,
             linkedData,
             unlinkedData,
             cleanAccountsData,
             alertsTotalCount
         )
     }

     // Localytics event EventSMMLinkedAccountSummary
     private fun sendLocalyticsEvent(
         context: Context,
         linkedDataList: ArrayList<PlatformAlerts>,
         cleanAccountsDataList: ArrayList<PlatformAlerts>
     ) {
         // The coroutine uses a fresh scope on the Default dispatcher, so it is not cancelled with
         // the caller.
         CoroutineScope(Dispatchers.Default).launch {
             // Stays null unless at least one of the two flags below was set.
             var numSMMLinkedAccounts: Int? = null

             // check if IS_NEED_SEND_EVENT_SMM_UNLINKED_ACCOUNT is true and reset it to false
             if (LocalDataStore.getInstance(context).getBoolean("IS_NEED_SEND_EVENT_SMM_UNLINKED_ACCOUNT") == true) {
                 LocalDataStore.getInstance(context).setBoolean("IS_NEED_SEND_EVENT_SMM_UNLINKED_ACCOUNT", false)

                 // Counts platforms in the linked and clean lists; unlinked platforms are not
                 // included.
                 numSMMLinkedAccounts = cleanAccountsDataList.size + linkedDataList.size
             }

             // check if IS_NEED_SEND_EVENT_SMM_LINKED_ACCOUNT is true and reset it to false
             if (LocalDataStore.getInstance(context).getBoolean("IS_NEED_SEND_EVENT_SMM_LINKED_ACCOUNT") == true) {
                 LocalDataStore.getInstance(context).setBoolean("IS_NEED_SEND_EVENT_SMM_LINKED_ACCOUNT", false)

                 // Same count as above; when both flags are set, both are cleared and the event is
                 // still sent only once.
                 numSMMLinkedAccounts = cleanAccountsDataList.size + linkedDataList.size
             }

             // if neither flag was set, return without further processing
             val numSMMLinkedAccountsVal = numSMMLinkedAccounts ?: return@launch

             // Send the event for EVENT_SMM_LINKED_ACCOUNT_SUMMARY to infra using updateFeeds and using Localytics
             val smmLinkedAccount = numSMMLinkedAccountsVal != 0

             // The flags have already been cleared by this point, so a non-eligible user consumes
             // them without sending anything.
             if(!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) return@launch

             // send event to infra
             val eventSMMLinkedAccountSummary = EventSMMLinkedAccountSummary(numSMMLinkedAccountsVal, smmLinkedAccount, Utils.getCurrentTimestamp())
             // The callback is empty, so the outcome of the update is not acted on here.
             UnifiedInfraServicesImpl.getInstance().updateFeeds(UnifiedIdentitySecureImpl.DEVICE_ID,UpdateFeedType.EVENT_SMM_LINKED_ACCOUNT_SUMMARY, eventSMMLinkedAccountSummary,
                 { })

             //send event to Localytics Network
             val eventName = "EventSMMLinkedAccountSummary"
             // All attribute values are sent as strings; the timestamp comes from a second call,
             // so it can differ slightly from the one sent in the infra event.
             val attributes = mapOf(
                 "smmLinkedAccount" to smmLinkedAccount.toString(),
                 "numSMMLinkedAccounts" to numSMMLinkedAccountsVal.toString(),
                 "smmLinkedAccountTIme" to Utils.getCurrentTimestamp()
             )
             // Example: 2 linked plus 1 clean platform send numSMMLinkedAccounts "3" and
             // smmLinkedAccount "true"; with none, "0" and "false".
             NeonApplication.localytics.trackEvent(eventName, attributes)

         }
     }

     /***  String Constants details mapping part end *************/

 }
