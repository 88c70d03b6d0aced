package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.dwm.data.asset.AssetType
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.Constants
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.AssetViewModel
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.takeWhile
import timber.log.Timber
import java.util.Locale

class DarkWebMonitoringFunctions {
    private val darkWebMonitoringImpl = UnifiedDigitalSecureImpl.getInstance()
    private lateinit var requestResult: RequestResult

    private val TAG = DarkWebMonitoringFunctions::class.java.name

    /**
     * Type strings that match none of the API constants, including SSN, map to OTHERS.
     */
    private fun getAssetType(assetType: String) : AssetType {

        return when(assetType) {

            DarkWebMonitoringConstants.API_ASSET_TYPE_BANK_ACCOUNT -> AssetType.BANK_ACCOUNT

            DarkWebMonitoringConstants.API_ASSET_TYPE_CREDIT_CARD-> AssetType.CREDIT_CARD

            DarkWebMonitoringConstants.API_ASSET_TYPE_EMAIL -> AssetType.EMAIL

            DarkWebMonitoringConstants.API_ASSET_TYPE_PHONE -> AssetType.PHONE

            DarkWebMonitoringConstants.API_ASSET_TYPE_PASSPORT -> AssetType.PASSPORT

            DarkWebMonitoringConstants.API_ASSET_TYPE_DRIVING_LIC -> AssetType.DRIVING_LIC

            DarkWebMonitoringConstants.API_ASSET_TYPE_HEALTH_ID -> AssetType.HEALTH_ID

            else -> AssetType.OTHERS
        }
    }

    /**
     * Loads the dark web monitoring overview and maps it into the data shown by the template.
     */
    suspend fun getDWMOverviewData(context: Context, model: NeonClientParameterModel) : RequestResult {

        val startTime = System.nanoTime()
        // The flow starts as null, meaning "no answer yet". The dispatcher sets it to Success or
        // Error when the overview request finishes.
        val dackWebCompletionState = MutableStateFlow<DarkWebMonitoringCompletion?>(null)
        val templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
        val accountsStringMap = templateViewModel.stringConstantsMap?.get("dwm_types_title")
        val dwmAccountTypesMap = templateViewModel.stringConstantsMap?.get("dwm_alert_title") as HashMap<* , *>?
        val dwmAccountTypesForSort = templateViewModel.stringConstantsMap?.get("dwm_drop_down")
        val alertSuffixOld = accountsStringMap?.get("breach")
        val alertSuffixNew = accountsStringMap?.get("breaches")
        // The add-asset failure count goes back to 0 each time the overview loads.
        LocalDataStore.getInstance(context).setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, 0)
        // The primary email is lower-cased so the comparison with cell subtitles further down
        // ignores case.
        val primaryEmail = NeonUser.neonUserProfileModel?.primaryDwmContactEmail?.lowercase()

        // Wait until initialization has either succeeded or failed
        darkWebMonitoringImpl.initializeStateFlow.takeWhile {
            it !is StateFlowManager.GenericState.Success && it !is StateFlowManager.GenericState.Error
        }.collect {
        }
        // The wait above ends only on Success or Error, so this branch is the normal way out.
        // Error returns a failure that carries the SDK error text as both message and description.
        darkWebMonitoringImpl.initializeStateFlow.value!!.let { a ->
            when (a) {
                is StateFlowManager.GenericState.Success -> {
                    Timber.tag(TAG).d("initializeStateFlow observing initState success")
                }

                is StateFlowManager.GenericState.Error -> {
                    Timber.tag(TAG)
                        .d("getDarkWebMonitoringOverviewData error  ${a.error}")
                    requestResult =
                        RequestResult.failure(
                            AtomicError(
                                a.error.toString(),
                                a.error.toString(),
                                model = model
                            )
                        )
                    return requestResult
                }

                else -> {
                    return requestResult
                }
            }
        }

        Timber.tag(TAG).d(">>> getDarkWebMonitoringOverviewData")
        darkWebMonitoringImpl.getDarkWebMonitoringOverviewData(
            DarkWebMonitoringDispatcher(
                this,
                model,
                startTime,
                dackWebCompletionState,
                0
            )
        )

        // Wait until the overview request has completed
        dackWebCompletionState.takeWhile { it == null }.collect {
        }

        // The collect above returns once the value is non-null, and only the dispatcher writes to
        // this flow. The value is read after the wait because collect gives no result back.
        dackWebCompletionState.value!!.let { a ->
            when (a) {
                is DarkWebMonitoringCompletion.Success<*> -> {
                    var assetViewModel = a.data as AssetViewModel
                    Timber.tag(TAG)
                        .d("getDarkWebMonitoringOverviewData success count ${assetViewModel.accountsCount}")

                    val size = assetViewModel.accountsCount

                    // A zero account count skips all mapping. The result becomes a plain map
                    // flagged noAccounts instead of an AssetViewModelUpdated.
                    if(size != 0){
                        val sectionVMList = arrayListOf<AssetSectionViewModelUpdated?>()
                        val dropDown = arrayListOf<String?>()
                        var sumCount = 0
                        assetViewModel.sections?.forEach { assetSectionViewModel ->
                            val key = assetSectionViewModel.assetType
                            val breachCount = when {
                                assetSectionViewModel.breachCount != null -> {
                                    assetSectionViewModel.breachCount!!
                                }

                                else -> {
                                    0
                                }
                            }
                            // A section with a null breachCount adds nothing to sumCount and no
                            // entry to the filter drop-down, although it still becomes a section.
                            // A count of 0 still adds its type title to the drop-down.
                            if (assetSectionViewModel.breachCount != null) {
                                //Handle the scenario of 0,1,many
                                val (dropDownTitleSingle, dropDownTitleMulti) = when {
                                    breachCount > 1 -> {
                                        dwmAccountTypesForSort?.get(key)
                                            .toString() to alertSuffixNew
                                    }

                                    breachCount > 0 -> {
                                        dwmAccountTypesForSort?.get(key)
                                            .toString() to alertSuffixOld
                                    }

                                    else -> {
                                        // The second value is not used below, so the 0, 1 and many
                                        // cases all add the same drop-down title.
                                        dwmAccountTypesForSort?.get(key)
                                            .toString() to null
                                    }
                                }
                                sumCount += breachCount

                                dropDownTitleSingle?.let {
                                    dropDown.add(it)
                                }
                            }

                            val assetStringModel = arrayListOf<AssetCellViewModelUpdated>()
                            var primaryEmailCellVM: AssetCellViewModelUpdated? = null

                            assetSectionViewModel.accounts?.forEach { assetCellViewModel ->
                                val assetImageKey = accountsStringMap?.get(assetCellViewModel.assetType + "_image").toString()

                                when (getAssetType(assetCellViewModel.assetType)) {
                                    AssetType.CREDIT_CARD -> {
                                        val accountNumber = assetCellViewModel.subTitle
                                        // The masked prefix is twelve characters long. For
                                        // example, a subtitle of 1234 becomes ************1234.
                                        assetCellViewModel.subTitle =
                                            "************${accountNumber}"
                                    }

                                    AssetType.PHONE -> {
                                        val phoneNumber = assetCellViewModel.subTitle
                                        assetCellViewModel.subTitle =
                                            PhoneNumberUtils.formatNumber(phoneNumber, "US")

                                    }

                                    else -> {}

                                }
                                val assetCellViewModelMapped =
                                    AssetCellViewModelUpdated(
                                        title = assetCellViewModel.title,
                                        assetImageUrl = if(assetCellViewModel.subTitle == "null") null else assetCellViewModel.subTitle,
                                        isBreached = assetCellViewModel.isBreached,
                                        assetType = assetCellViewModel.assetType,
                                        enrolledId = assetCellViewModel.enrollmentId,
                                        assetImage = assetImageKey.lowercase(Locale.getDefault()),
                                        maskedValue = when (getAssetType(assetCellViewModel.assetType)) {
                                            // Only these four types get a masked value. Email,
                                            // phone and health ID cells leave it null.
                                            AssetType.CREDIT_CARD,AssetType.BANK_ACCOUNT,AssetType.PASSPORT,AssetType.DRIVING_LIC -> assetCellViewModel.subTitle.toCharArray().E()
                                            else -> null
                                        },
                                        isHealthIdType =  getAssetType(assetCellViewModel.assetType) == AssetType.HEALTH_ID

                                    )

                                // A cell is treated as the primary email when its subtitle matches
                                // the profile's primary DWM email, ignoring case. If several cells
                                // match, only the last one is kept. It is held apart so that it is
                                // added after sorting and always stays first in its section.
                                if(assetCellViewModel.assetType == "email"){
                                    val isPrimaryEmail = assetCellViewModel.subTitle.lowercase() == primaryEmail
                                    if(isPrimaryEmail){
                                        primaryEmailCellVM = AssetCellViewModelUpdated(
                                            title = assetCellViewModel.subTitle,
                                            assetImageUrl = accountsStringMap?.get("primaryEmailId") as String,
                                            isBreached = assetCellViewModel.isBreached,
                                            assetType = assetCellViewModel.assetType,
                                            enrolledId = assetCellViewModel.enrollmentId,
                                            assetImage = assetImageKey.lowercase(Locale.getDefault()),
                                            isPrimaryEmail = true
                                        )

                                    }else{
                                        assetStringModel.add(
                                            AssetCellViewModelUpdated(
                                                title = assetCellViewModel.subTitle,
                                                assetImageUrl = "",
                                                isBreached = assetCellViewModel.isBreached,
                                                assetType = assetCellViewModel.assetType,
                                                enrolledId = assetCellViewModel.enrollmentId,
                                                assetImage = assetImageKey.lowercase(Locale.getDefault())
                                            )
                                        )
                                    }
                                }else{
                                    assetStringModel.add(assetCellViewModelMapped)
                                }
                            }

                            // Count is 3 with a type label of "Email": the text is "3 Email"
                            // followed by the alertsTitle string, and a count of 1 uses alertTitle
                            // instead. If the alert-title map has no entry for the type, the raw
                            // type key is used as the label. A null or 0 count gives no alert
                            // title.
                            val breachCountAsStringWithSuffix = assetSectionViewModel.breachCount.let { breachCount ->
                                val breaches = dwmAccountTypesMap?.get(key) ?: key
                                when {
                                    (breachCount ?: 0) > 1 -> "${breachCount}" + " $breaches" + " ${
                                        accountsStringMap?.get(
                                            "alertsTitle"
                                        ).toString()
                                    }"

                                    (breachCount ?: 0) > 0 -> "${breachCount}" + " $breaches" + " ${
                                        accountsStringMap?.get(
                                            "alertTitle"
                                        ).toString()
                                    }"

                                    else -> null
                                }
                            }

                            // Email sorts first, then phone, bank account, credit card, health ID,
                            // passport, driving licence, SSN and others. Cells of the same type
                            // keep their original order.
                            if(assetStringModel.size > 1){
                                assetStringModel.sortWith(compareBy {
                                    when (getAssetType(it.assetType)) {
                                        AssetType.EMAIL -> 0
                                        AssetType.PHONE -> 1
                                        AssetType.BANK_ACCOUNT -> 2
                                        AssetType.CREDIT_CARD -> 3
                                        AssetType.HEALTH_ID -> 4
                                        AssetType.PASSPORT -> 5
                                        AssetType.DRIVING_LIC -> 6
                                        AssetType.SSN -> 7
                                        AssetType.OTHERS -> 8
                                    }
                                })
                            }

                            // This is inserted at index 0 after sorting so the sort cannot move
                            // the primary email out of the top position.
                            primaryEmailCellVM?.let{ assetStringModel.add(0, it) }

                            val sectionViewModel =
                                AssetSectionViewModelUpdated().apply {
                                    limit = assetSectionViewModel.limit
                                    title =
                                        accountsStringMap?.get(key + "_title").toString()
                                    accounts = assetStringModel
                                    alertTitle = breachCountAsStringWithSuffix
                                }

                            sectionVMList.add(sectionViewModel)

                        }
                        val allItemValue =
                            dwmAccountTypesForSort?.get("all").toString()
                        val sumCountAsStringWithSuffix = when {
                            // No space is added between the number and the suffix. For example, a
                            // sum of 5 gives "5" plus the plural suffix with nothing in between.
                            sumCount > 1 -> "${sumCount}" + alertSuffixNew
                            sumCount > 0 -> "${sumCount}" + alertSuffixOld
                            else -> null
                        }

                        // The "all" option is always first in the drop-down, ahead of the per-type
                        // titles added in section order.
                        dropDown.add(0, allItemValue )
                        val assetModel = AssetViewModelUpdated().apply {
                            // The filter is shown only when there is more than one section.
                            showFilter = assetViewModel.sections !!.size > 1
                            this.dropDown = dropDown
                            accountsCount = assetViewModel.accountsCount
                            // A null or 0 breaches count is stored as null.
                            breachesCount = assetViewModel.breachesCount.takeIf { breachesCount -> breachesCount != null && breachesCount > 0}
                            sections = sectionVMList
                        }
                        requestResult = RequestResult.success(assetModel)
                    }else{
                        val successMap = hashMapOf<String, Any>()
                        successMap["noAccounts"] = true
                        successMap["accountsCount"] = 0
                        requestResult = RequestResult.success(successMap)
                        val localDataStore = LocalDataStore.getInstance(context)
                        val isActivationScreenShownValue = localDataStore.getBoolean("IS_NEED_CHECK_DWM_ACTIVATION_EVENT")
                        // The activation check flag is cleared before the event is sent, so the
                        // enrollment summary with false is sent at most once per time the flag is
                        // set.
                        if(isActivationScreenShownValue == true){
                            localDataStore.setBoolean("IS_NEED_CHECK_DWM_ACTIVATION_EVENT",false)
                            sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(false)
                        }
                    }
                    NeonUser.neonUserProfileModel?.let { model ->
                        val dwmInactive = model.featuresActivated?.let {
                            // A missing featuresActivated entry, a missing dwm entry or a null
                            // status all count as inactive. A status of false does too.
                            !(it.dwm?.status ?: return@let true)
                        } ?: true
                        if (dwmInactive) {
                            sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(true)
                        }
                    }
                    val localDataStore = LocalDataStore.getInstance(context)
                    val isNeedToSendBreachFeedByType = localDataStore.getBoolean(
                        "IS_NEED_SEND_BREACH_DATA_BY_DWM_TYPE")
                    // This runs on every successful overview, with or without accounts, whenever
                    // the stored flag is true. The flag is not cleared here.
                    if(isNeedToSendBreachFeedByType == true){
                        sendBreachSummaryInfraFeedEvent(context, assetViewModel)
                    }
                }

                is DarkWebMonitoringCompletion.Error -> {
                    Timber.tag(TAG)
                        .d("getDarkWebMonitoringOverviewData error  ${a.error}")
                    requestResult =
                        RequestResult.failure(
                            AtomicError(
                                a.error.toString(),
                                a.error.toString(),
                                model = model
                            )
                        )
                }
            }
        }
        return requestResult
    }

}
