/*
 * Builds the data behind a subscription comparison screen and sums up the current user's
 * subscriptions for client-parameter requests. A built-in catalogue of services and plans is
 * combined with display text from the activity's TemplateViewModel to form FeatureData. That
 * FeatureData is cached in the shared SubscriptionData object, which fetchSubscriptions later
 * reads to build a filter list. Other methods decode the NeonUser subscription types and the bit
 * field in addlSubscriptionDetails into status flags, hero-tile text, or Localytics profile
 * attributes. fetchCompareSubscriptions must run before fetchSubscriptions, because only the first
 * fills SubscriptionData.allOptions.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.NeonUser.CustomerType
import com.pelvatix.neon.data.NeonUser.SubscriptionType
import com.pelvatix.neon.utils.UnknownCustomerUtils
import timber.log.Timber
import java.util.Date

class SubscriptionsFunctions {

    private val TAG = "SubscriptionsFunctions"
    /**
     * Holds the result of the last fetchCompareSubscriptions or fetchSubscriptions call; each of
     * them sets it just before returning it.
     */
    private lateinit var requestResult: RequestResult

    /**
     * JSON form of the same catalogue as storedApiResponse, read only by accessParsedResponse; in
     * a raw string a "$" followed by a digit is not a template, so "$5/mo" stays as written.
     */
    val jsonResponse = """
{
  "services": [
    "malwareScan", "safeBrowsing", "wiFiScan", "dwm",
    "secureVpn", "securityAdvisor", "irs", "pim",
    "smm", "dblr", "lockedFolder"
  ],
  "subscriptions": [
    {
      "id": "ids",
      "enabledServices": ["irs", "pim", "smm", "dblr", "lockedFolder"],
      "priceDetails": [
        {"service": "lineLevel", "price": "$5/mo"},
        {"service": "accountLevel", "price": "$10/mo"}
      ]
    },
    {
      "id": "premium_ds",
      "enabledServices": ["malwareScan", "safeBrowsing", "wiFiScan", "dwm", "secureVpn", "securityAdvisor", "irs"],
      "priceDetails": [
        {"service": "lineLevel", "price": "$5/mo"},
        {"service": "accountLevel", "price": "$10/mo"}
      ]
    },
    {
      "id": "basic_ds",
      "enabledServices": ["malwareScan", "safeBrowsing", "wiFiScan"],
      "priceDetails": [
        {"service": "lineLevel", "price": "Free"},
        {"service": "accountLevel", "price": "N/A"}
      ]
    },
    {
      "id": "ids_and_ds",
      "enabledServices": ["malwareScan", "safeBrowsing", "wiFiScan", "dwm", "secureVpn", "securityAdvisor", "irs", "pim", "smm", "dblr", "lockedFolder"],
      "priceDetails": [
        {"service": "lineLevel", "price": "$9/mo", "listPrice": "$10", "creditPrice": "-$1 credit"},
        {"service": "accountLevel", "price": "$18/mo", "listPrice": "$20", "creditPrice": "-$2 credit"}
      ]
    }
  ]
}
"""

    /**
     * Catalogue root: every service key in display order, plus the plans that enable subsets of
     * them.
     */
    data class ApiResponse(
        val services: List<String>,
        val subscriptions: List<Subscription>
    )

    /**
     * One plan; enabledServices lists keys from ApiResponse.services, and priceDetails holds one
     * row per billing scope.
     */
    data class Subscription(
        val id: String,
        val enabledServices: List<String>,
        val priceDetails: List<PriceDetail>
    )

    /**
     * listPrice and creditPrice are set only for discounted rows; they later become the
     * strikethrough and badge text of an OptionDetail.
     */
    data class PriceDetail(
        val service: String,
        val price: String,
        val listPrice: String? = null,
        val creditPrice: String? = null
    )

    /**
     * Payload of the comparison screen: the row labels, plus one column per plan.
     */
    data class FeatureData(
        val features: Features,
        val options: List<Option>
    )

    data class Features(
        val title: String,
        val list: List<String>
    )

    /**
     * One plan column; list holds its price cells first, then a checkmark cell for each enabled
     * service.
     */
    data class Option(
        val id: String,
        val title: String,
        val list: List<OptionDetail>
    )

    /**
     * A single cell; price rows fill text, strikethroughText and badgeText, while service rows
     * fill only image.
     */
    data class OptionDetail(
        val featureId: String,
        val feature: String,
        val text: String? = null,
        val image: String? = null,
        val badgeColor: String? = null,
        val strikethroughText: String? = null,
        val badgeText: String? = null
    )

    /**
     * Payload of fetchSubscriptions, with one OptionFilter per plan.
     */
    data class OptionFilterList(
        var filter: List<OptionFilter>? = ArrayList()
    )

    /**
     * fieldKey is the plan id and selected marks whether that id is among
     * SubscriptionData.selectedSubscriptions.
     */
    data class OptionFilter(
        var fieldKey: String = "",
        var title: String = "",
        var selected: Boolean = false
    )

    // Convert JSON to Kotlin object
    fun parseJsonResponse(json: String): ApiResponse {
        /**
         * A new Gson instance per call; fields missing from the JSON, such as listPrice on most
         * rows, stay null.
         */
        return Gson().fromJson(json, ApiResponse::class.java)
    }

    // Built-in copy of the subscription data
    val storedApiResponse: ApiResponse = ApiResponse(
        services = listOf(
            "malwareScan", "safeBrowsing", "wiFiScan", "dwm",
            "secureVpn", "securityAdvisor", "irs", "pim",
            "smm", "dblr", "lockedFolder"
        ),
        subscriptions = listOf(
            Subscription(
                id = "ids",
                enabledServices = listOf("irs", "pim", "smm", "dblr", "lockedFolder"),
                priceDetails = listOf(
                    PriceDetail(service = "lineLevel", price = "$5/mo"),
                    PriceDetail(service = "accountLevel", price = "$10/mo")
                )
            ),
            Subscription(
                id = "premium_ds",
                enabledServices = listOf("malwareScan", "safeBrowsing", "wiFiScan", "dwm", "secureVpn", "securityAdvisor", "irs"),
                priceDetails = listOf(
                    PriceDetail(service = "lineLevel", price = "$5/mo"),
                    PriceDetail(service = "accountLevel", price = "$10/mo")
                )
            ),
            Subscription(
                id = "basic_ds",
                enabledServices = listOf("malwareScan", "safeBrowsing", "wiFiScan"),
                priceDetails = listOf(
                    PriceDetail(service = "lineLevel", price = "Free"),
                    PriceDetail(service = "accountLevel", price = "N/A")
                )
            ),
            Subscription(
                id = "ids_and_ds",
                enabledServices = listOf("malwareScan", "safeBrowsing", "wiFiScan", "dwm", "secureVpn", "securityAdvisor", "irs", "pim", "smm", "dblr", "lockedFolder"),
                priceDetails = listOf(
                    PriceDetail(service = "lineLevel", price = "$9/mo", listPrice = "$10", creditPrice = "-$1 credit"),
                    PriceDetail(service = "accountLevel", price = "$18/mo", listPrice = "$20", creditPrice = "-$2 credit")
                )
            )
        )
    )

    // Log the stored response
    fun accessStoredResponse() {
        // Writes only to the debug log; none of the other methods call this.
        Timber.tag(TAG).d("Services: ${storedApiResponse.services}")
        storedApiResponse.subscriptions.forEach { subscription ->
            Timber.tag(TAG).d("Subscription ID: ${subscription.id}")
            Timber.tag(TAG).d("Enabled Services: ${subscription.enabledServices}")
            subscription.priceDetails.forEach { priceDetail ->
                Timber.tag(TAG).d("Service: ${priceDetail.service}, Price: ${priceDetail.price}")
            }
        }
    }

    // Access parsed data
    fun accessParsedResponse() {
        // Parses the embedded JSON on every call instead of using storedApiResponse.
        val parsedResponse = parseJsonResponse(jsonResponse)
        Timber.tag(TAG).d(parsedResponse.services.toString())
        parsedResponse.subscriptions.forEach {
            Timber.tag(TAG).d("Subscription: ${it.id}")
        }
    }

    /**
     * Reads only storedApiResponse, not jsonResponse; context must be an AppCompatActivity, or the
     * cast throws ClassCastException.
     */
    private fun getSubscriptionFeatureDataFromApiResponse(context: Context): FeatureData {
        val services = storedApiResponse.services
        Timber.tag(TAG).d("Services: $services")

        //Fetching Text strings map
        val viewModel: TemplateViewModel = ViewModelProvider(
            context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        // The string constants map is keyed by page and then by text key; a null map or a missing
        // page makes every label below an empty string.
        val pageConstantMap: HashMap<String, HashMap<String, Any>>? =
            viewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?
        val compareSubscriptionMap: MutableMap<String, Any>? =
            pageConstantMap?.get("compare_subscriptions_display_text")
        // The row labels are the two price scopes and then one row per service: 2 + 11 = 13 labels
        // for the built-in catalogue.
        val featureList = ArrayList<String>()
        featureList.add((compareSubscriptionMap?.get("lineLevel") ?: "").toString())
        featureList.add((compareSubscriptionMap?.get("accountLevel") ?: "").toString())
        for (service in services) {
            featureList.add((compareSubscriptionMap?.get(service) ?: "").toString())
        }

        val features = Features(
            title = "Services",
            list = featureList
        )

        val optionsList = ArrayList<Option>()

        // Builds one Option per plan, in catalogue order.
        for (subscription in storedApiResponse.subscriptions) {
            Timber.tag(TAG).d("Subscription ID: ${subscription.id}")
            Timber.tag(TAG).d("Enabled Services: ${subscription.enabledServices}")

            val popuateFeatureDatailsList = ArrayList<OptionDetail>()
            // Price cells come first, so they line up with the first two row labels.
            for (priceDetail in subscription.priceDetails) {
                val service =
                    (compareSubscriptionMap?.get(priceDetail.service) ?: "")
                        .toString()

                popuateFeatureDatailsList.add(
                    OptionDetail(
                        featureId = priceDetail.service,
                        feature = service,
                        text = priceDetail.price,
                        strikethroughText = priceDetail.listPrice,
                        badgeText = priceDetail.creditPrice
                    )
                )
            }

            // Walks the full services list rather than enabledServices, so checkmarks keep the row
            // order and disabled services add no cell; basic_ds gets 2 price cells plus 3
            // checkmarks, 5 cells in all.
            for (service in services) {
                val featureDetail = (compareSubscriptionMap?.get(service) ?: "").toString()
                if (subscription.enabledServices.contains(service)) {
                    popuateFeatureDatailsList.add(
                        OptionDetail(
                            featureId = service,
                            feature = featureDetail,
                            image = "ic_checkmark_alt"
                        )
                    )
                }
            }

            optionsList.add(
                Option(
                    id = subscription.id,
                    title = ((compareSubscriptionMap?.get(subscription.id) ?: "").toString()),
                    list = popuateFeatureDatailsList
                )
            )
        }

        return FeatureData(
            features = features,
            options = optionsList
        )
    }
    /**
     * The returned options are SubscriptionData.selectedOptions, not every plan; the full set goes
     * only into SubscriptionData.allOptions.
     */
    fun fetchCompareSubscriptions(context: Context,model: NeonClientParameterModel,): RequestResult {
        val startTimeMills1 = System.currentTimeMillis()
        val subscriptionDataManager = SubscriptionData
        // The FeatureData is built once and cached in SubscriptionData, so later changes to the
        // display text are not picked up after the first call.
        if (subscriptionDataManager.featureData == null) {
            subscriptionDataManager.featureData =
                getSubscriptionFeatureDataFromApiResponse(context)
        }
        subscriptionDataManager.featureData?.let {
            // Every call replaces allOptions with a fresh copy of the cached plan list, so edits
            // made to allOptions between calls are lost.
            subscriptionDataManager.allOptions = it.options.toMutableList()
            subscriptionDataManager.features = it.features
        }
        // Null only when SubscriptionData.features is still unset after the block above.
        val featureData: Any? =
            subscriptionDataManager.features?.let { features ->
                FeatureData(
                    features = features,
                    options = subscriptionDataManager.selectedOptions
                )
            }

        val successRR = if (featureData != null) RequestResult.success(featureData) else null
        requestResult = successRR!!
        val elapsed = System.currentTimeMillis() - startTimeMills1
        Timber.d("sdk call duration - ${model.functionName} - $elapsed ms")

        return requestResult
    }

    /**
     * Relies on SubscriptionData.allOptions, which fetchCompareSubscriptions fills, and marks each
     * plan by membership in selectedSubscriptions.
     */
    fun fetchSubscriptions(
        context: Context,
        model: NeonClientParameterModel,
    ): RequestResult {

        val startTimeMills1 = System.currentTimeMillis()

        val viewModel: TemplateViewModel = ViewModelProvider(
            context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        val pageConstantMap: HashMap<String, HashMap<String, Any>>? =
            viewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?
        val compareSubscriptionMap: MutableMap<String, Any>? =
            pageConstantMap?.get("compare_subscriptions_display_text")

        val subscriptionDataManager = SubscriptionData
        var options = subscriptionDataManager.allOptions
        val selectedOptions = subscriptionDataManager.selectedSubscriptions

        val optionFilterList = ArrayList<OptionFilter>()

        // Example: with allOptions holding the four built-in plans and selectedSubscriptions
        // containing only "basic_ds", four filters come back and only the third has selected =
        // true.
        for (option in options) {
            optionFilterList.add(
                OptionFilter(
                    fieldKey = option.id,
                    title = (compareSubscriptionMap?.get(option.id) ?: "").toString(),
                    selected = selectedOptions.contains(option.id)
                )
            )
        }

        requestResult = RequestResult.success(OptionFilterList(filter = optionFilterList))
        val elapsed = System.currentTimeMillis() - startTimeMills1
        Timber.d("sdk call duration - ${model.functionName} - $elapsed ms")

        return requestResult
    }

    /**
     * Tests one bit, counting from 0 at the least significant end; for num = 5 (binary 101),
     * position 2 masks with 4 and gives true, while position 1 masks with 2 and gives false.
     */
    fun isBitSet(num: Int, position: Int): Boolean {
        return (num and (1 shl position)) != 0
    }

    /**
     * Turns NeonUser.subscriptionTypes into a map of flags; exactly one of freeUser, dsUser,
     * idsUser and dsAndIdsUser is true, and hasIds is also true for the two IDS cases.
     */
    fun getSubscriptionType(
    ): RequestResult {

        var isFreeUser = false
        var isDsUser = false
        var isIdsUser = false
        var isDsAndIdsUser = false
        var hasIds = false


        NeonUser.subscriptionTypes.contains(SubscriptionType.BASIC_DS)
        val hasPremiumDs = NeonUser.subscriptionTypes.contains(SubscriptionType.PREMIUM_DS)
        val hasIDS = NeonUser.subscriptionTypes.contains(SubscriptionType.IDS)
        val hasSnP = NeonUser.subscriptionTypes.contains(SubscriptionType.SNP)

        // IDS combined with PREMIUM_DS or SNP is checked first, so a user holding IDS and SNP gets
        // dsAndIdsUser and hasIds, not idsUser; a user with no match becomes freeUser.
        if (hasIDS && (hasPremiumDs || hasSnP)) {
            isDsAndIdsUser = true
            hasIds = true
        } else if (hasIDS) {
            isIdsUser = true
            hasIds = true
        } else if (hasPremiumDs || hasSnP) {
            isDsUser = true
        } else {
            isFreeUser = true
        }

        val map: MutableMap<String, Boolean> =
            mutableMapOf(
                "freeUser" to isFreeUser,
                "dsUser" to isDsUser,
                "idsUser" to isIdsUser,
                "dsAndIdsUser" to isDsAndIdsUser,
                "hasIds" to hasIds
            )
        val successRR = RequestResult.success(map)

        return successRR
    }

    /**
     * Returns hero-tile texts from the "heroTileContent" page of the display-text map, chosen by
     * subscription type and by bits 0 to 7 of NeonUser.addlSubscriptionDetails.
     */
    fun getHeroTile(context: Context): List<String?> {
        val isDsUser = NeonUser.subscriptionTypes.contains(SubscriptionType.BASIC_DS)
        val hasPremiumDs = NeonUser.subscriptionTypes.contains(SubscriptionType.PREMIUM_DS)
        val hasIDS = NeonUser.subscriptionTypes.contains(SubscriptionType.IDS)
        val hasSnP = NeonUser.subscriptionTypes.contains(SubscriptionType.SNP)

        val subscriptionLevel = NeonUser.addlSubscriptionDetails

        // Each flag is a single bit of the same integer; for example, a value of 34 (binary
        // 100010) sets bit 1 (hasDsAccountLevel) and bit 5 (dsvmpLineLevel).
        val hasIdsLineLevel = isBitSet(subscriptionLevel, 2)
        val hasIdsAccountLevel = isBitSet(subscriptionLevel, 3)
        val hasDsLineLevel = isBitSet(subscriptionLevel, 0)
        val hasDsAccountLevel = isBitSet(subscriptionLevel, 1)

        val dsvmpLineLevel = isBitSet(subscriptionLevel, 5)
        val dsvmpacclevel = isBitSet(subscriptionLevel, 4)
        val iseligibleAccResolutionDsvmp = isBitSet(subscriptionLevel, 6)
        val iseligibleLineResolutionIdsvmp = isBitSet(subscriptionLevel, 7)

        //DisplayText

        val viewModel: TemplateViewModel = ViewModelProvider(
            context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        val pageConstantMap: HashMap<String, HashMap<String, Any>>? =
            viewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?
        val featureTileMap: MutableMap<String, Any>? =
            pageConstantMap?.get("heroTileContent") as MutableMap<String, Any>?

        val idsLineText = featureTileMap?.get("ids_line") as? String
        // A missing key or a non-String value gives null, and that null can still be added to the
        // returned list.
        val idsAccountText = featureTileMap?.get("ids_account") as? String
        val dsFreeText = featureTileMap?.get("ds_free") as? String
        val dsLineText = featureTileMap?.get("ds_line") as? String
        val dsAccountText = featureTileMap?.get("ds_account") as? String
        val dsLineIdsLineText = featureTileMap?.get("ds_line_ids_line") as? String
        val dsAccountIdsAccountText = featureTileMap?.get("ds_account_ids_account") as? String
        val dsVmpLineText = featureTileMap?.get("ds_vmp_line") as? String
        val dsVmpAccountText = featureTileMap?.get("ds_vmp_account") as? String
        val dsVmpLineIdsText = featureTileMap?.get("ds_vmp_line_ids") as? String
        val dsVmpAccountIdsText = featureTileMap?.get("ds_vmp_account_ids") as? String
        val snpText = featureTileMap?.get("snp") as? String

        // The outer branches are tried in order and only the first match adds entries, so an empty
        // list results when no inner condition holds or when the user has none of the listed
        // types.
        val subTypesDisplayList: ArrayList<String?> = ArrayList<String?>()
        // Bit 7 or an SNP subscription takes priority: the "snp" text always comes first, followed
        // by at most two texts picked by the level bits.
        if (iseligibleLineResolutionIdsvmp || hasSnP) {
            subTypesDisplayList.add(snpText)
            if (hasDsAccountLevel && hasDsLineLevel) {
                subTypesDisplayList.add(dsLineIdsLineText)
            } else if (hasIdsAccountLevel && hasDsLineLevel) {
                subTypesDisplayList.add(dsLineText)
                subTypesDisplayList.add(idsAccountText)
            } else if (hasDsAccountLevel && hasIdsLineLevel) {
                subTypesDisplayList.add(dsAccountText)
                subTypesDisplayList.add(idsLineText)
            } else if (hasIdsLineLevel && hasIdsAccountLevel) {
                subTypesDisplayList.add(dsAccountIdsAccountText)
            } else if (hasIdsLineLevel) {
                subTypesDisplayList.add(dsAccountText)
            } else if (hasIdsAccountLevel) {
                subTypesDisplayList.add(idsAccountText)
            } else if (hasDsLineLevel) {
                subTypesDisplayList.add(dsLineText)
            } else if (hasDsAccountLevel) {
                subTypesDisplayList.add(idsLineText)
            }
        } else if (hasIDS && hasPremiumDs) {
            if (dsvmpLineLevel) {
                subTypesDisplayList.add(dsVmpAccountIdsText)
                if (hasDsAccountLevel) {
                    subTypesDisplayList.add(idsLineText)
                } else if (hasIdsAccountLevel) {
                    subTypesDisplayList.add(idsAccountText)
                }
            } else if (dsvmpacclevel) {
                subTypesDisplayList.add(dsVmpLineIdsText)
                if (hasDsAccountLevel) {
                    subTypesDisplayList.add(idsLineText)
                } else if (hasIdsAccountLevel) {
                    subTypesDisplayList.add(idsAccountText)
                }
            } else if (hasDsAccountLevel && hasDsLineLevel) {
                subTypesDisplayList.add(dsLineIdsLineText)
            } else if (hasIdsAccountLevel && hasDsLineLevel) {
                subTypesDisplayList.add(dsLineText)
                subTypesDisplayList.add(idsAccountText)
            } else if (hasDsAccountLevel && hasIdsLineLevel) {
                subTypesDisplayList.add(dsAccountText)
                subTypesDisplayList.add(idsLineText)
            } else if (hasIdsLineLevel && hasIdsAccountLevel) {
                subTypesDisplayList.add(dsAccountIdsAccountText)
            }
        } else if (hasIDS) {
            if (hasDsAccountLevel) {
                subTypesDisplayList.add(idsLineText)
            } else if (hasIdsAccountLevel) {
                subTypesDisplayList.add(idsAccountText)
            }
        } else if (hasPremiumDs) {
            if (dsvmpLineLevel) {
                subTypesDisplayList.add(dsVmpAccountText)
            } else if (dsvmpacclevel) {
                subTypesDisplayList.add(dsVmpLineText)
            } else if (hasDsLineLevel) {
                subTypesDisplayList.add(dsLineText)
            } else if (hasIdsLineLevel) {
                subTypesDisplayList.add(dsAccountText)
            }
        } else if (isDsUser) {
            subTypesDisplayList.add(dsFreeText)
        }

        return subTypesDisplayList
    }

    /**
     * Sets the Localytics profile from NeonUser, first removing unknown or ineligible customer
     * data, then writing the hashed reference id, subscriptionType, subscriptionDate and
     * customerType.
     */
    suspend fun setSubscriptionLocalyticsProfile() {
        NeonUser.cleanUnknownIneligibleCustomerData()
        NeonUser.neonUserProfileModel?.let {
            // isNotBlank also rejects empty strings, so the id is sent only when it holds a
            // non-whitespace character.
            if (it.hashedCustomerRefId.isNotEmpty() && it.hashedCustomerRefId.isNotBlank()) {
                NeonApplication.localytics
                    .setHashedCustomerRefId(it.hashedCustomerRefId)
            }
        }
        val addlSubscriptionDetails: Int = NeonUser.addlSubscriptionDetails

        val hasIdsLineLevel = isBitSet(addlSubscriptionDetails, 2)
        val hasIdsAccountLevel = isBitSet(addlSubscriptionDetails, 3)
        val hasDsLineLevel = isBitSet(addlSubscriptionDetails, 0)
        val hasDsAccountLevel = isBitSet(addlSubscriptionDetails, 1)

        val vmpLineLevel = isBitSet(addlSubscriptionDetails, 5)
        val vmpAccLevel = isBitSet(addlSubscriptionDetails, 4)
        val dsVmpAccountPromoEligibilityBit = isBitSet(addlSubscriptionDetails, 6)
        val idsVmpLinePromoEligibilityBit = isBitSet(addlSubscriptionDetails, 7)

        //default will be basic

        if (vmpLineLevel || vmpAccLevel) {
            //VMPIDS
            if (hasDsAccountLevel || hasIdsAccountLevel) {
                NeonApplication.localytics
                    .addProfileAttributeString(
                        "subscriptionType", "VMPIDS"
                    )
            } else {
                //VMP
                NeonApplication.localytics
                    .addProfileAttributeString(
                        "subscriptionType", "VMP"
                    )
            }
        } else if (idsVmpLinePromoEligibilityBit) {
            //SNP
            NeonApplication.localytics
                .addProfileAttributeString(
                    "subscriptionType", "SNP"
                )
        } else if (((hasIdsLineLevel || hasDsLineLevel) && (hasIdsAccountLevel || hasDsAccountLevel))) {
            //DSIDS
            NeonApplication.localytics
                .addProfileAttributeString(
                    "subscriptionType", "DSIDS"
                )
        } else if (hasDsAccountLevel || hasIdsAccountLevel) {
            //IDS
            NeonApplication.localytics
                .addProfileAttributeString(
                    "subscriptionType", "IDS"
                )
        } else {
            //DS
            if (hasDsLineLevel || hasIdsLineLevel) {
                //ds paid
                NeonApplication.localytics
                    .addProfileAttributeString(
                        "subscriptionType", "DSPaid"
                    )
            } else if (dsVmpAccountPromoEligibilityBit) {
                NeonApplication.localytics
                    .addProfileAttributeString(
                        "subscriptionType", "DSBasic"
                    )
            } else {
                // basic
                NeonApplication.localytics
                    .addProfileAttributeString(
                        "subscriptionType", "Basic"
                    )
            }
        }

        // Stamped with the current time on every call, not with when the subscription began.
        NeonApplication.localytics
            .addProfileAttributeDate("subscriptionDate", Date())

        // At most one customerType is written, checked in the order unknown, ineligible, eligible;
        // the extra Localytics event fires only in the eligible case, and no attribute is set if
        // none of the checks matches.
        if(NeonUser.getCustomerType(CustomerType.UNKNOWN)){
            NeonApplication.localytics
                .addProfileAttributeString(
                    "customerType","UNKNOWN_CUSTOMER")
        }else if(NeonUser.getCustomerType(CustomerType.IN_ELIGIBLE)){
            NeonApplication.localytics
                .addProfileAttributeString(
                    "customerType","IN_ELIGIBLE_CUSTOMER")
        }else if(NeonUser.getCustomerType(CustomerType.ELIGIBLE)){
          UnknownCustomerUtils.eligibleCustomerLocalyticsEvent()
            NeonApplication.localytics
                .addProfileAttributeString(
                    "customerType","ELIGIBLE_CUSTOMER")
        }
    }
}
