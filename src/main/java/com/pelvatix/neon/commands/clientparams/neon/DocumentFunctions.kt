/*
 * Turns requests described by a client-parameter model into calls on the identity SDK, and packs
 * each answer into a RequestResult. Each request method reads its inputs from
 * model.inputParameters. It then calls one or more SDK methods, either collecting a flow or
 * passing a callback. SDK Success becomes RequestResult.success with the data or a map of extra
 * keys. SDK Failure becomes RequestResult.failure with an AtomicError that carries the model. The
 * request methods write their answer into the single shared requestResult field and return that
 * field, so the caller gets whatever the last handled emission or callback stored. Several methods
 * also read display strings from TemplateViewModel.stringsMap or cache SDK data in
 * NeonFeatureViewModel, both taken from the context, so the context must be an activity that owns
 * view models.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.PersonalInfoDocumentType
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Keeps no per-request state apart from requestResult, which every request method overwrites.
 * Calls that overlap on one instance therefore replace each other's result.
 */
class DocumentFunctions {
    /**
     * Tag for the debug lines written by getMonitoringStatusOfDocument and the duplicate-login
     * step of getPotentialThreats.
     */
    private val TAG = "DocumentFunctions"
    /**
     * Fetched once for each DocumentFunctions through getInstance and used for every SDK call
     * below.
     */
    internal val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
    /**
     * Written by whichever success or failure branch ran last, and returned by the request
     * methods. Being lateinit, reading it before any assignment throws
     * UninitializedPropertyAccessException. getPotentialThreats checks isInitialized before
     * deciding what to return.
     */
    lateinit var requestResult: RequestResult

    /**
     * Collects the account-login flow to its end. Each Success replaces both the data cached in
     * NeonFeatureViewModel.personalInfos and the result. Each Failure replaces the result with an
     * error, and Loading changes nothing. The last non-loading emission therefore decides what is
     * returned.
     */
    suspend fun getAccountLogins(context: Context, model: NeonClientParameterModel): RequestResult{
        val sdkCallStart = System.nanoTime()
        // Built from the context's own view model store without a factory, so the context must be
        // a ViewModelStoreOwner or the cast throws ClassCastException.
        val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
        unifiedIdentitySecureImpl.getAccountLogins(context).collect { result ->
            val sdkCallEnd = System.nanoTime()
            // Elapsed time runs from before the call to each emission, so with several emissions
            // every line shows the total so far. For example, start at 0 and an emission at
            // 250,000,000 ns logs 250 ms.
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when(result){
                is UnifiedIdentitySecureResult.Success -> {
                    neonFeatureViewModel.personalInfos = result.data
                    requestResult = RequestResult.success(result.data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    // The SDK's code and reason are kept and the model is attached as the request,
                    // so the error tells which call failed.
                    requestResult = RequestResult.failure(
                        AtomicError(
                        errorCode = result.error.errorCode,
                        errorReason = result.error.errorReason,
                        request = model
                    )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        return requestResult
    }

    /**
     * Asks for per-type document counts through a callback and returns them with each item's title
     * replaced by the localized plural title of its type. The method returns requestResult right
     * after the call, so it returns what the callback had assigned by then.
     */
    suspend fun getPersonalInfoCounts(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val sdkCallStart = System.nanoTime()
        unifiedIdentitySecureImpl.getPersonalInfoCounts(context) { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    // toMutableList copies only the list. The items are the same objects the SDK
                    // returned, so setting their titles changes those objects.
                    val data = result.data.toMutableList()
                    for (item in data) {
                        // Plural lookup. For example, a type whose string form is creditCard reads
                        // key creditCard_p from the pim_type_title strings, falling back to the
                        // type's pluralSectionTitle.
                        item.title = getUafDocumentTypeTitle(
                            context,
                            item.type,
                            true
                        )
                    }
                    requestResult = RequestResult.success(data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                        errorCode = result.error.errorCode,
                        errorReason = result.error.errorReason,
                        request = model
                    )
                    )
                }

                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }

        }
        return requestResult
    }

    /**
     * Fetches one document by documentId and returns its fields as a map, enriched with the
     * caller's index and monitoring data for the document's type. First, the counts lookup finds
     * the entry whose type string equals the type input. It copies that entry's max-monitored flag
     * and, for email only, its monitored count. Then the document flow is collected, and each
     * Success builds the map from whatever those variables hold at that moment.
     */
    suspend fun getDocumentByDocumentId(context: Context, model: NeonClientParameterModel): RequestResult {
        // inputs
        var documentId = ""
        // totalCount and index default to -1 when not passed. Strings are parsed with toInt, so a
        // non-numeric value such as "2a" throws NumberFormatException out of this method.
        var totalCount = -1
        var index = -1
        var documentType = ""
        var isMaxMonitoredDocumentsAdded = false
        var monitoredDocumentsCount = 0
        val inputParameters = model.inputParameters
        // Only String values are read. A number passed as Int, or any other type, is ignored and
        // the default stays.
        if (inputParameters != null) {
            if (inputParameters["documentId"] is String) {
                documentId = inputParameters["documentId"] as String
            }
            if (inputParameters["type"] is String) {
                documentType = inputParameters["type"] as String
            }
            if (inputParameters["totalCount"] is String) {
                totalCount = (inputParameters["totalCount"] as String).toInt()
            }
            if (inputParameters["index"] is String) {
                index = (inputParameters["index"] as String).toInt()
            }
        }
        unifiedIdentitySecureImpl.getPersonalInfoCounts(context) { result ->
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    // When no entry's type string equals documentType,
                    // isMaxMonitoredDocumentsAdded stays false and monitoredDocumentsCount stays
                    // 0.
                    val documentTypeCount = result.data.toMutableList().find { it.type.toString() == documentType }
                    if (documentTypeCount != null) {
                        totalCount = documentTypeCount.vaultDocumentsCount
                        isMaxMonitoredDocumentsAdded = documentTypeCount.isMaxMonitoredDocumentsAdded
                        // Only email documents report a monitored count here
                        if (documentTypeCount.type.toString() == UafDocumentType.email.toString()) {
                            monitoredDocumentsCount = documentTypeCount.monitoredDocumentsCount
                        }
                    }
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        // Success and Failure each overwrite requestResult, so the last non-loading emission of
        // the document flow is what gets returned.
        unifiedIdentitySecureImpl.getDocumentByDocumentId(context, documentId).collect { result ->
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    // The serialized document gets three keys added or overwritten: index from the
                    // input, plus the two counts-step values. For example, a non-email document
                    // with no monitoring, passed index "2", ends with index 2,
                    // isMaxMonitoredDocumentsAdded false and monitoredDocumentsCount 0.
                    val data = result.data.serializeToMap().toMutableMap()
                    data["index"] = index
                    data["isMaxMonitoredDocumentsAdded"] = isMaxMonitoredDocumentsAdded
                    data["monitoredDocumentsCount"] = monitoredDocumentsCount
                    requestResult = RequestResult.success(data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    // The document lookup's error is a sealed type without code or reason; its text
                    // stands for both.
                    Timber.e("${result.error}")
                    requestResult = RequestResult.failure(
                        AtomicError(
                            errorCode = "${result.error}",
                            errorReason = "${result.error}",
                            request = model
                        )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        return requestResult
    }

    /**
     * Builds the archived-breach subtitle from the type's singular label and the raw subtitle with
     * mask characters removed. Example: assetType bankAccount, subTitle1 "•••• 1234" and
     * bankAccount_s mapped to "Bank account" give "Bank account  1234", with two spaces in
     * between. Email keeps the raw subtitle, and medical insurance and SSN get an empty one. Any
     * other type string matches no branch and keeps subTitle1. A missing constants map, key or
     * String value gives an empty label, so the result then starts with two spaces.
     */
    private fun getSubTitleForAssets(
        assetType: String,
        subTitle1: String,
        assetSubtitleConst: HashMap<String, Any?>?
    ): String {
        var subTitle = subTitle1

        when(assetType) {
            UafDocumentType.email.toString() -> {
                subTitle = subTitle1
            }
            UafDocumentType.bankAccount.toString() -> {
                // The regex removes every occurrence of the four mask characters, then trim strips
                // the ends. Inner spaces stay, so "•••• 12 34" becomes "12 34".
                subTitle = (assetSubtitleConst?.get("bankAccount_s") as? String ?: "") + "  " + subTitle1.replace(Regex("[•●◦*]"),"").trim()
            }
            UafDocumentType.creditCard.toString() -> {
                subTitle = (assetSubtitleConst?.get("creditCard_s") as? String ?: "") +  "  " +subTitle1.replace(Regex("[•●◦*]"),"").trim()
            }
            UafDocumentType.driverLicense.toString() -> {
                subTitle = (assetSubtitleConst?.get("driverLicense_s") as? String ?: "") + "  " + subTitle1.replace(Regex("[•●◦*]"),"").trim()
            }
            UafDocumentType.passport.toString() -> {
                subTitle = (assetSubtitleConst?.get("passport_s") as? String ?: "") + "  " + subTitle1.replace(Regex("[•●◦*]"),"").trim()
            }
            UafDocumentType.medicalInsurance.toString() -> {subTitle = ""}
            UafDocumentType.phone.toString() -> {
                subTitle = (assetSubtitleConst?.get("phone_s") as? String ?: "") +  "  " +subTitle1.replace(Regex("[•●◦*]"),"").trim()
            }
            UafDocumentType.ssn.toString() -> {subTitle = ""}
        }
        return subTitle
    }

    /**
     * Collects the personal-info flow into a PersonalInfoAssetCollector. The collector receives
     * the model, the start time, this instance (through which it can assign requestResult), fresh
     * holders, the document type, the context, a holder seeded with the image name, and the
     * feature view model. The value returned is what requestResult holds once the flow completes.
     */
    suspend fun getPersonalInfoAsset(context: Context, model: NeonClientParameterModel): RequestResult {
        val sdkCallStart = System.nanoTime()
        //inputs
        val docType = model.inputParameters?.get("documentType") as? String ?: ""

        // outputs (PersonalInfoAssetCollector keeps its own and sets requestResult; only docTypeImage is passed)
        val accountList = ArrayList<Any>()
        var monitoredAccounts: List<IDSAccountDetails>? = null
        var unMonitoredAccounts: List<IDSAccountDetails>? = null
        var docTypeImage = ""
        var primaryEmail: String? = null
        var primaryEmailAddress = ""
        var docContentTitle = ""
        var monitoredLimit = 0
        var isMonitorAdded = false
        var monitoredAccountCount = 0
        var unMonitoredAccountCount = 0
        var index = "1"
        var accountListCount = 0
        var isNoIDMDocuments = false
        var hasIDMAccountContent = false
        // The context must be an AppCompatActivity. Both view models come through the shared
        // ftAtomicViewModelFactory, and the second call reuses the already cast context.
        val templateViewModel =
            ViewModelProvider(context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
        val neonFeatureViewModel = ViewModelProvider(context,
            AtomicBaseActivity.ftAtomicViewModelFactory)[NeonFeatureViewModel::class.java]
        // The image name is read from the dwm_types_title strings under the type with spaces
        // removed plus _image, so "credit Card" becomes "creditCard_image". A missing key yields
        // null, whose toString is the text "null". A missing strings group leaves docTypeImage
        // empty.
        templateViewModel.stringsMap?.get("dwm_types_title")?.let { imageConstants ->
            docTypeImage = imageConstants[docType.replace(" ", "") + "_image"].toString()
        }
        // Passing a collector object to collect makes it handle every emission in turn, and this
        // call returns only after the flow completes.
        unifiedIdentitySecureImpl.getPersonalInfos(context).collect(
            PersonalInfoAssetCollector(
                model, sdkCallStart, this, Ref.BooleanRef(), ArrayList(), Ref.ObjectRef(),
                Ref.BooleanRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), Ref.IntRef(),
                Ref.IntRef(), Ref.BooleanRef(), Ref.ObjectRef(), Ref.IntRef(), Ref.IntRef(),
                Ref.ObjectRef(), docType, context, Ref.ObjectRef<String?>().apply { element = docTypeImage }, neonFeatureViewModel
            )
        )
        return requestResult
    }

    // region Start Document Overview
    suspend fun searchAccountLogin(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // Pass string parameter with the request
        val keyword: String = model.inputParameters?.get("searchText") as? String ?: ""

        val sdkCallStart = System.nanoTime()
        // The SDK receives the keyword lowercased with the default locale, while length and
        // titleIndex use the keyword as typed. On Success with hits, data holds accounts: a list
        // of maps, each being the serialized item plus length, searchFoundInTitle and titleIndex.
        // With a null or empty list, data holds only searchText, so the two cases differ by key.
        unifiedIdentitySecureImpl.searchAccountLogin(context,keyword.lowercase(Locale.getDefault())) { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when(result){
                is UnifiedIdentitySecureResult.Success ->  {
                    val data = hashMapOf<String, Any>()
                    if (!result.data.isNullOrEmpty()) {
                        val accounts = result.data.map { item ->
                            val map = item.serializeToMap().toMutableMap()

                            // Add custom fields
                            map["length"] = keyword.length
                            // Example: keyword "bank" and title "My Bank" give 3, so
                            // searchFoundInTitle is true and titleIndex is 3. Title "Email" gives
                            // null, stored as false and 0.
                            val indexVal = getStartingIndexOfPattern(keyword, item.title)
                            map["searchFoundInTitle"] = indexVal != null
                            map["titleIndex"] = indexVal ?: 0 // Should be 0 instead of null
                            map
                        }
                        data["accounts"] = accounts
                    } else {
                        data["searchText"] = keyword
                    }


                    requestResult = RequestResult.success(data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                        errorCode = result.error.errorCode,
                        errorReason = result.error.errorReason,
                        request = model
                    )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        return requestResult
    }

    /**
     * Same mapping as searchAccountLogin, but over personal-info documents, and the keyword goes
     * to the SDK with its case unchanged.
     */
    suspend fun searchPersonalInfo(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        var keyword: String = model.inputParameters?.get("searchText") as? String ?: ""
        val sdkCallStart = System.nanoTime()
        unifiedIdentitySecureImpl.searchPersonalInfo(context,keyword) { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when(result){
                is UnifiedIdentitySecureResult.Success ->  {
                    val data = hashMapOf<String, Any>()
                    if (!result.data.isNullOrEmpty()) {
                        val accounts = result.data.map { item ->
                            val map = item.serializeToMap().toMutableMap()

                            // Add custom fields
                            map["length"] = keyword.length
                            val indexVal = getStartingIndexOfPattern(keyword, item.title)
                            map["searchFoundInTitle"] = indexVal != null
                            map["titleIndex"] = indexVal ?: 0 // Should be 0 instead of null
                            map
                        }
                        data["accounts"] = accounts
                    } else {
                        data["searchText"] = keyword
                    }
                    requestResult = RequestResult.success(data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                        errorCode = result.error.errorCode,
                        errorReason = result.error.errorReason,
                        request = model
                    )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        return requestResult
    }

    /**
     * Combines personal-info search hits and account logins into one accounts list. The
     * personal-info search runs first, through a callback. On Success its hits are mapped and
     * added. Then, still inside that callback, runBlocking collects the account-login flow and,
     * when the search found something, appends the logins. requestResult receives a map holding
     * the combined list and the context. A Failure from either lookup replaces the result with an
     * error.
     */
    suspend fun searchAccountsLoginsPersonalInfos(context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        // Pass string parameter with the request
        var keyword: String = model.inputParameters?.get("searchText") as? String ?: ""

        val sdkCallStart = System.nanoTime()

        val accounts = ArrayList<Any>()
        // Set when the personal-info search returns null or an empty list. In that case no logins
        // are appended, the flag is cleared, and accounts comes back empty.
        var isSearchTextEmpty = false
        unifiedIdentitySecureImpl.searchPersonalInfo(context,keyword) { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when(result){
                is UnifiedIdentitySecureResult.Success ->  {
                    val data = HashMap<String, Any>()
                    if(result.data.isNullOrEmpty()) {
                        isSearchTextEmpty = true
                    } else {
                        result.data!!.forEach{ item ->
                            // Serialize the object into a map
                            val map = item.serializeToMap().toMutableMap()
                            // Add custom properties to the map
                            map["length"] = keyword.length
                            // Same title check as the other searches. Here a miss is stored as
                            // titleIndex 0.
                            val indexVal = getStartingIndexOfPattern(keyword, item.title)
                            map["searchFoundInTitle"]= indexVal != null
                            map["titleIndex"]= indexVal ?: 0
                            // Card-like documents expose the trailing digits of their subtitle
                            if (item.type == UafDocumentType.creditCard || item.type == UafDocumentType.passport ||
                                item.type == UafDocumentType.driverLicense || item.type == UafDocumentType.bankAccount) {
                                // The cell's lastFourDigits is stored only when it is not null, so a
                                // document without one leaves the key out of the map.
                                val lastFourDigits = item.lastFourDigits
                                if (lastFourDigits != null) {
                                    map["lastFourDigits"] = lastFourDigits
                                }
                            }
                            // SSN hits carry fullMasked true. Other types have no such key.
                            if(item.type == UafDocumentType.ssn){
                                map["fullMasked"] = true
                            }
                            // Add the modified map to the accounts list
                            accounts.add(map)
                        }
                    }
                    // runBlocking holds the thread running the search callback until the login
                    // flow completes. The callback therefore finishes only after accounts and
                    // requestResult are filled.
                    runBlocking {
                        // Unlike getAccountLogins, the cast here is to AppCompatActivity. The view
                        // model again comes from the activity's store without a factory.
                        val neonFeatureViewModel = ViewModelProvider(context as AppCompatActivity)[NeonFeatureViewModel::class.java]
                        unifiedIdentitySecureImpl.getAccountLogins(context).collect { result ->
                            try {
                                // An exception while handling one emission is caught below and
                                // logged together with that emission. requestResult then keeps
                                // whatever it held before.
                                when(result){
                                    is UnifiedIdentitySecureResult.Success -> {
                                        // Access the data from the result
                                        if(!isSearchTextEmpty) {
                                            // Every account of every section is appended, whether
                                            // or not its title contains the keyword, and
                                            // searchFoundInTitle tells the two apart. The map call
                                            // is used only for its side effect of adding to
                                            // accounts.
                                            result.data.sections.flatMap { it.accounts }.map { item ->
                                                // Serialize the object into a map
                                                val map = item.serializeToMap().toMutableMap()

                                                // Add custom properties to the map
                                                map["length"] = keyword.length
                                                map["searchFoundInTitle"]= getStartingIndexOfPattern(keyword, item.title) != null
                                                // Unlike the other search paths, titleIndex here
                                                // stays null when the keyword is not found in the
                                                // title, rather than being set to 0.
                                                map["titleIndex"]= getStartingIndexOfPattern(keyword, item.title)

                                                // Add the modified map to the accounts list
                                                accounts.add(map)
                                            }
                                            } else {
                                            // Handle case when search text is empty
                                                isSearchTextEmpty = false
                                        }
                                        // The login data is cached in the view model even when the
                                        // personal-info search found nothing.
                                        neonFeatureViewModel.personalInfos = result.data
                                        // The Context object itself is put into the result map
                                        // under navigationContext.
                                        data.put("navigationContext", context)
                                        data.put("accounts", accounts)

                                        requestResult = RequestResult.success(data)
                                    }
                                    is UnifiedIdentitySecureResult.Failure -> {
                                        Timber.e(result.error.errorReason)
                                        requestResult = RequestResult.failure(
                                            AtomicError(
                                            errorCode = result.error.errorCode,
                                            errorReason = result.error.errorReason,
                                            request = model
                                        )
                                        )
                                    }
                                    UnifiedIdentitySecureResult.Loading -> {
                                        //do nothing
                                    }
                                }

                            } catch (e: Exception) {
                                Timber.e("error: ${e} $result")
                            }
                        }
                    }
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                        errorCode = result.error.errorCode,
                        errorReason = result.error.errorReason,
                        request = model
                    )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        return requestResult
    }

    /**
     * Returns where the first case-insensitive match of pattern starts in text, or null when
     * either string is null or empty or there is no match. Regex.escape quotes the pattern, so
     * characters such as "." in a keyword match themselves. For example, "a.b" finds index 2 in
     * "xxA.Bc" but nothing in "xxaXb".
     */
    fun getStartingIndexOfPattern(pattern: String?, text: String?): Int? {
        if (pattern.isNullOrEmpty() || text.isNullOrEmpty()) return null

        // The trailing + can only lengthen a match at its end, so it does not move the start index
        // that is returned.
        val regex = "(?i)${Regex.escape(pattern)}+".toRegex()
        val matchResult = regex.find(text)

        return matchResult?.range?.first
    }

    /**
     * Display row for one account or document. It holds identifiers, title, an optional subtitle,
     * image name and asset type, plus flags for monitoring and primary status and an optional
     * primary email address. It is the element type of the overview lists below and of the lists
     * declared in getPersonalInfoAsset.
     */
    data class IDSAccountDetails(
        val id: String,
        val documentId: String,
        val title: String,
        val subTitle: String?,
        val image: String,
        val assetType: String,
        val isMonitored: Boolean = false,
        val isPrimary: Boolean = false,
        val primaryEmailAddress: String? = null,
    )

    /**
     * Overview of one document type. It holds header texts, the accounts, the monitored count and
     * optional limit, whether a count text is shown, and split monitored and unmonitored lists
     * with email-specific fields. Only the fields without defaults must be supplied.
     */
    data class IDSAccountDetailsOverview(
        val accounts: List<IDSAccountDetails>,
        val header: String,
        val subHeader: String,
        val title: String,
        val monitoredCount: Int,
        val limit: Int? = 0,
        val hasCount: Boolean,
        val textCount: String,
        val totalAssetsSaved: Int = 0,
        val isMonitoredMaxReached: Boolean = false,
        val hasMonitoredAccounts: Boolean = false,
        val hasUnMonitoredAccounts: Boolean = false,
        val monitoringAccounts: List<IDSAccountDetails>? = null,
        val unMonitoringAccounts: List<IDSAccountDetails>? = null,
        val hasAdditionalMonitoredEmail: Boolean = false,
        val availableEmailAdresses: List<IDSAccountDetails>? = null,
        val isDocumentTypeEmail: Boolean? = false
    )
    //endregion

    data class ArchivedBreachDetail(
        val breachID: String = "",
        val title: String = "",
        val subTitle: String = "",
        var tipsAvoidBreaches: MutableList<String> = mutableListOf(),
        val breachNotificationSubtitle: String = "",
        val icon: String = "ic_verizon_checkmark"
    )

    /**
     * Archived-breach list payload: the breach cells and the names offered as filter topics, both
     * empty by default.
     */
    data class ArchivedBreachOverviewData(
        val breaches: List<DocumentCellViewModel> = emptyList(),
        val filterTopics: Set<String> = emptySet()
    )

    /**
     * Looks up a type's display title in the pim_type_title strings under "<type>_s", or
     * "<type>_p" when isPlural is true. If the group, the key or a String value is missing, the
     * type's own singularSectionTitle or pluralSectionTitle is returned. The context must be an
     * AppCompatActivity.
     */
    fun getUafDocumentTypeTitle(context: Context, uafDocumentType: UafDocumentType, isPlural: Boolean = false): String {
        val templateViewModel = ViewModelProvider(context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
        val stringConstants = templateViewModel.stringsMap?.get("pim_type_title")
        val constantKey = if (isPlural) "${uafDocumentType}_p" else "${uafDocumentType}_s"
        return stringConstants?.get(constantKey) as? String ?: if (isPlural) uafDocumentType.pluralSectionTitle else uafDocumentType.singularSectionTitle
    }

    /**
     * Reads key "<type>_t" on every call. isPlural only chooses which built-in title is the
     * fallback when that key has no String value.
     */
    fun getUafDocumentTypeHeaderTitle(context: Context, uafDocumentType: UafDocumentType, isPlural: Boolean = false): String {
        val templateViewModel = ViewModelProvider(context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]
        val stringConstants = templateViewModel.stringsMap?.get("pim_type_title")
        val constantKey = "${uafDocumentType}_t"
        return stringConstants?.get(constantKey) as? String ?: if (isPlural) uafDocumentType.pluralSectionTitle else uafDocumentType.singularSectionTitle
    }

    /**
     * Returns, for the documentType input, whether the monitoring maximum is reached and the
     * monitored limit. When the primary email address cached in NeonFeatureViewModel is non-empty,
     * it is added too.
     */
    suspend fun getMonitoringStatusOfDocument(
        context: Context,
        model: NeonClientParameterModel
    ): RequestResult {
        val sdkCallStart = System.nanoTime()
        var type = ""
        val data = hashMapOf<String,Any>()
        // inputs
        val inputParameters = model.inputParameters
        if (inputParameters != null && inputParameters["documentType"] is String) {
            type = inputParameters["documentType"] as String
        }
        unifiedIdentitySecureImpl.getPersonalInfoCounts(context) { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    val documentTypes = result.data.toMutableList()
                    // When several entries share the type string, each match overwrites both keys,
                    // so the last one's values win.
                    for (item in documentTypes) {
                        if (item.type.toString() == type) {
                            data.put("isMonitoredMaxReached", item.isMaxMonitoredDocumentsAdded)
                            data.put("monitoredLimit", item.monitoredLimit)
                        }
                    }
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                            errorCode = result.error.errorCode,
                            errorReason = result.error.errorReason,
                            request = model
                        )
                    )
                }

                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        // Read after the counts call, from the activity's own view model store. The value may be
        // null, which the check below handles.
        val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
        val primaryEmailAddress =  neonFeatureViewModel.pimPrimaryEmailAddress.value
        if (primaryEmailAddress.isNullOrEmpty().not()) {
            Timber.tag(TAG).d("Primary Email Address = $primaryEmailAddress")
            data.put("primaryEmailAddress", primaryEmailAddress!!)
        }
        // Success is assigned unconditionally after the counts call, so a counts Failure shows
        // only in the log. The map then lacks the two limit keys, and it is empty if there is also
        // no primary email.
        requestResult =  RequestResult.success(data)
        return requestResult
    }

    /**
     * Collects the personal-info flow. Each Success caches the data in
     * NeonFeatureViewModel.personalInfos and replaces the result, so after the flow both hold the
     * last successful emission, unless a later Failure replaced the result.
     */
    suspend fun getPersonalInfos(context: Context, model: NeonClientParameterModel): RequestResult {
        val sdkCallStart = System.nanoTime()
        val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
        unifiedIdentitySecureImpl.getPersonalInfos(context).collect { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when(result) {
                is UnifiedIdentitySecureResult.Success -> {
                    neonFeatureViewModel.personalInfos = result.data
                    requestResult = RequestResult.success(result.data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                            errorCode = result.error.errorCode,
                            errorReason = result.error.errorReason,
                            request = model
                        )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        return requestResult
    }

    /**
     * Merges weak-password and duplicate-password findings into one map. The weak step writes
     * weakPasswords, weakPasswordCount and, when there are any, hasWeakPasswords. The duplicate
     * step writes duplicatePasswords, duplicatePasswordCount and, when there are any,
     * hasDuplicatePasswords. hasPotentialThreats is true when either list is non-empty, and absent
     * otherwise.
     */
    suspend fun getPotentialThreats(context: Context, model: NeonClientParameterModel): RequestResult {
        val data = HashMap<String, Any>()
        // Both timers are shared by the two callbacks. Start is reset before the second call so
        // that its logged duration leaves out the first call.
        var sdkCallStart = 0L
        var sdkCallEnd = 0L
        var weakPasswordCount = 0
        var duplicatePasswordCount = 0

        // Group of account logins sharing the same password
        data class CellList(
            val duplicateCount:Int,
            val cellList: List<DocumentCellViewModel>
        )

        sdkCallStart = System.nanoTime()
        unifiedIdentitySecureImpl.getWeakAccountLogins(context) { result ->
            sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - getWeakAccountLogins - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    val weakPasswordData = HashMap<String, Any>()
                    // sortedBy returns a new list in ascending title order. The count below is the
                    // size of the same data.
                    weakPasswordData["weakPasswords"] = result.data.sortedBy { it.title }
                    weakPasswordData["weakPasswordCount"] = result.data.size
                    weakPasswordCount = result.data.size
                    if (result.data.isNotEmpty()) {
                        weakPasswordData["hasWeakPasswords"] = true
                        weakPasswordData["hasPotentialThreats"] = true
                    }
                    // putAll merges into the map shared with the duplicate step. A
                    // hasPotentialThreats set here stays true, because the duplicate step only
                    // ever writes true.
                    data.putAll(weakPasswordData)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                            errorCode = result.error.errorCode,
                            errorReason = result.error.errorReason,
                            request = model
                        )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        sdkCallStart = System.nanoTime()
        unifiedIdentitySecureImpl.getDuplicateAccountLogins(context) { result ->
            Timber.tag(TAG).d(">> getDuplicateAccountLogins")
            sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - getDuplicateAccountLogins - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when (result) {
                is UnifiedIdentitySecureResult.Success -> {
                    Timber.tag(TAG).d("getDuplicateAccountLogins Success")
                    val duplicatePasswordData = HashMap<String, Any>()
                    val cellList = ArrayList<CellList>()
                    // Every login in every group is counted. For example, groups of 3 and 2 logins
                    // give two CellList entries and duplicatePasswordCount 5.
                    var count = 0
                    for (cells in result.data) {
                        cellList.add(CellList(cells.size, cells))
                        count += cells.size
                    }
                    Timber.tag(TAG).d("getDuplicateAccountLogins duplicatePasswordCount $count")
                    Timber.tag(TAG).d("getDuplicateAccountLogins duplicatePasswords cellList $cellList")
                    duplicatePasswordData["duplicatePasswords"] = cellList
                    duplicatePasswordData["duplicatePasswordCount"] = count
                    duplicatePasswordCount = count
                    if (result.data.isNotEmpty()) {
                        duplicatePasswordData["hasDuplicatePasswords"] = true
                        duplicatePasswordData["hasPotentialThreats"] = true
                    }
                    data.putAll(duplicatePasswordData)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.tag(TAG).d("getDuplicateAccountLogins error ${result.error.errorReason}")
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                            errorCode = result.error.errorCode,
                            errorReason = result.error.errorReason,
                            request = model
                        )
                    )
                }
                UnifiedIdentitySecureResult.Loading -> {
                    //do nothing
                }
            }
        }
        // Launched on the IO dispatcher and not awaited. It reads the two counters whenever it
        // runs, which may be after this method has returned.
        CoroutineScope(Dispatchers.IO).launch {
            Timber.d("potential threats - weak: $weakPasswordCount, duplicate: $duplicatePasswordCount")
        }
        // A failure from either call has already set the result
        if (!this::requestResult.isInitialized) {
            requestResult = RequestResult.success(data)
        }
        return requestResult
    }

    /**
     * Turns the lockout time from the SDK, treated as minutes, into isLockout and a readable
     * durationMsg. The value is split with /60 and %60 into hours and minutes. The text uses
     * singular or plural words and leaves out a zero part: 1 gives "1 minute", 60 gives "1 hour",
     * 61 gives "1 hour 1 minute", 125 gives "2 hours 5 minutes" and 180 gives "3 hours".
     */
    suspend fun getLockoutDuration(
        context: Context,
        model: NeonClientParameterModel
    ):RequestResult{
        val sdkCallStart = System.nanoTime()

        unifiedIdentitySecureImpl.getLockoutTime(context) { result ->
            val sdkCallEnd = System.nanoTime()
            Timber.d("sdk call duration - ${model.functionName} - ${TimeUnit.NANOSECONDS.toMillis(sdkCallEnd-sdkCallStart)} ms")
            when(result){
                is UnifiedIdentitySecureResult.Success -> {
                    val data = hashMapOf<String, Any>()
                    val lockoutTime = result.data.toInt()
                    // Zero or a negative value means no lockout: isLockout is false and the
                    // message is empty.
                    if (lockoutTime > 0) {
                        data["isLockout"] = true
                        val lockoutHour = lockoutTime / 60
                        val lockoutMinute = lockoutTime % 60
                        val strDuration = if (lockoutHour == 0 && lockoutMinute == 1) {
                            "$lockoutMinute minute"
                        } else if (lockoutHour == 0 && lockoutMinute != 0) {
                            "$lockoutMinute minutes"
                        } else if (lockoutHour == 1 && lockoutMinute == 0) {
                            "$lockoutHour hour"
                        } else if (lockoutHour == 1 && lockoutMinute == 1) {
                            "$lockoutHour hour $lockoutMinute minute"
                        } else if (lockoutHour == 1 && lockoutMinute != 0) {
                            "$lockoutHour hour $lockoutMinute minutes"
                        } else if (lockoutHour != 0 && lockoutMinute == 0) {
                            "$lockoutHour hours"
                        } else if (lockoutHour != 0 && lockoutMinute == 1) {
                            "$lockoutHour hours $lockoutMinute minute"
                        } else if (lockoutHour != 0 && lockoutMinute != 0) {
                            "$lockoutHour hours $lockoutMinute minutes"
                        } else {
                            "some time."
                        }
                        data["durationMsg"] = strDuration
                        Timber.d("sdk call gap - $strDuration")
                    } else {
                        data["isLockout"] = false
                        data["durationMsg"] = ""
                    }
                    requestResult =  RequestResult.success(data)
                }
                is UnifiedIdentitySecureResult.Failure -> {
                    Timber.e(result.error.errorReason)
                    requestResult = RequestResult.failure(
                        AtomicError(
                            errorCode = result.error.errorCode,
                            errorReason = result.error.errorReason,
                            request = model
                        )
                    )
                }
                UnifiedIdentitySecureResult.Loading ->{
                    //do nothing
                }
            }
        }
        return requestResult
    }

    suspend fun getArchivedBreachList(context: Context, model: NeonClientParameterModel): RequestResult {
        val sdkCallStart = System.nanoTime()
        val accountList=ArrayList<DocumentCellViewModel>()
        val serviceSet = mutableSetOf<String>()
        // Added first so the catch-all topic leads. mutableSetOf keeps insertion order and drops
        // duplicates, so each breach type the collector adds follows it once.
        serviceSet.add("All breach types")
        val neonFeatureViewModel = ViewModelProvider(context as ViewModelStoreOwner)[NeonFeatureViewModel::class.java]
        // The archived accounts of every section but favorites, with the breach types as filter
        // topics, go into requestResult as an ArchivedBreachOverviewData.
        unifiedIdentitySecureImpl.getPersonalInfos(context).collect(
            ArchivedBreachListCollector(model, sdkCallStart, this, neonFeatureViewModel, accountList, serviceSet)
        )
        return requestResult
    }

    /**
     * Builds an ArchivedBreachDetail from the assetType, title and subTitle inputs and the
     * ids_archived_breach_details_<assetType> strings group. It makes no SDK call, so it is not
     * suspending. Any exception inside becomes a failure whose errorReason is the exception
     * message. That includes a missing input, a missing or non-list tipsAvoidBreaches entry, and
     * an empty tips list.
     */
    fun getArchivedBreachDetail(context: Context, model: NeonClientParameterModel): RequestResult {
        try {
            // Get TemplateViewModel instance
            val templateViewModel = ViewModelProvider(context as AppCompatActivity,
                AtomicBaseActivity.ftAtomicViewModelFactory)[TemplateViewModel::class.java]

            // Extract input parameters
            val assetType = model.inputParameters?.get("assetType") as? String
                ?: throw IllegalArgumentException("assetType is required")

            // The title input is the breach name. It becomes the detail's title and is appended to
            // the first tip.
            val breachID = model.inputParameters?.get("title") as? String
                ?: throw IllegalArgumentException("title is required")

            val subTitle1 = model.inputParameters?.get("subTitle") as? String
                ?: throw IllegalArgumentException("subTitle is required")

            // Get content map based on asset type
            val contentMap = templateViewModel.stringsMap
                ?.get("ids_archived_breach_details_$assetType")
            // Build the breach details
            val subTitle = getSubTitleForAssets(assetType, subTitle1, templateViewModel.stringsMap?.get("pim_type_title"))

            // Missing notification text becomes an empty string.
            val breachNotificationSubtitle=(contentMap?.get("breachAlertNotification") as? String)?:""

            // A missing group makes this a cast of null, which throws and is turned into a failure
            // by the catch below. When the cast succeeds, contentMap is known to be non-null, so
            // the next line indexes it directly.
            val tipsForAvoidingBreach=contentMap?.get("tipsAvoidBreaches") as MutableList<String>

            // Falls back to a fixed icon name when the group has no String icon.
            val icon=contentMap["icon"] as? String?: "ic_verizon_checkmark"

            val breachList = ArchivedBreachDetail(
                breachID = "breachID",
                title = breachID,
                subTitle = subTitle,
                tipsAvoidBreaches = tipsForAvoidingBreach,
                breachNotificationSubtitle = breachNotificationSubtitle,
                icon=icon
            )
            //updating text message
            val updatedText = breachList.tipsAvoidBreaches[0] + " " + breachID + "."
            // Example: first tip "Change the password you use for" and title "Site A" become
            // "Change the password you use for Site A.". An empty tips list throws at the read
            // above and ends in the catch.
            breachList.tipsAvoidBreaches[0] = updatedText
            requestResult = RequestResult.success(breachList)
        } catch (e: Exception) {
            Timber.e("Error collecting archived breach detail: ${e.message}")
            // The error code is fixed text, not an SDK code.
            requestResult = RequestResult.failure(AtomicError(
                errorCode = "Error collecting archived breach detail",
                errorReason = e.message ?: "Unknown error",
                request = model
            ))
        }

        return requestResult
    }

    /**
     * Counts archived breaches from the SDK flow. Every emission overwrites both keys, so the size
     * of the last emitted list is returned. For example, a list of 4 gives archivedBreachCount 4
     * and isArchivedBreachCountZero false.
     */
    suspend fun getArchivedBreachCount(context: Context, model: NeonClientParameterModel): RequestResult {
        try {
            val result = hashMapOf<String, Any>()
            unifiedIdentitySecureImpl.getArchiveBreachList(context).collect { result0 ->
                // The SDK emits the archived breaches as a plain list
                val count = result0.size
                result.put("archivedBreachCount", result0.size)
                result.put("isArchivedBreachCountZero",count == 0)

            }
            // If the flow emits nothing, this still returns success with the count keys absent.
            requestResult = RequestResult.success(result)
        } catch (e: Exception) {
            // A failure while collecting is logged but still reported as success, with count 0 and
            // the zero flag true.
            Timber.e("Error collecting archived breach count: ${e.message}")
            val result = hashMapOf<String, Any>()
            result.put("archivedBreachCount", 0)
            result.put("isArchivedBreachCountZero", true)
            requestResult = RequestResult.success(result)
        }
        return requestResult
    }
}
