/*
 * Builds the dashboard's list of data-broker scan results and the per-broker detail rows shown
 * from it. On creation a background job loads the cached broker catalogue and cached scan result,
 * and fetches brokers again when none are cached or the last fetch is at least 22 hours old.
 * prepareScanResult pairs each scan detail with its broker and a display item, then posts the
 * result; updateDataBrokers fills in brokers that were missing, and fetchThumbnail decodes their
 * icons and posts again. The mutable state scanResult, pdcDataBrokers and the companion-level
 * userDetails map is shared across these steps, with prepareScanResult and updateDataBrokers
 * serialized on lock. The remaining public helpers turn one or more details into sorted sections
 * or per-type counts for other screens.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.adapter.PdcRiskSitesListAdapter
import com.zenrivio.pdc.ui.model.DataBrokers
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.model.GetScanResultListItem
import com.zenrivio.pdc.ui.model.PDCBrokerSiteDetails
import com.zenrivio.pdc.ui.model.PDCSubscriptionType
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl
import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCScanService.PDCScanComponent.ComponentType
import com.zenrivio.sdk.pdc.PDCUserProfileService
import java.util.Collections
import javax.inject.Inject

class PDCDashboardListViewModel @Inject constructor(application: Application,
                                                    mStateManager: AppStateManager,
                                                    mPDCManager: PDCManager): AndroidViewModel(application) {
    companion object {
        private const val TAG = "pdcui.dashboard.VM"
        /**
         * 22 hours
         */
        const val DATA_BROKER_WAIT_TIME = 22 * 60 * 60 * 1000L
        /**
         * Sort keys for detail sections, keyed by enum name; any type not listed here gets 100
         * from getComponentOrder, so it sorts after age (5).
         */
        private val componentTypeOrder = mapOf(
            ComponentType.NAME.name to 1,
            ComponentType.ADDRESSES.name to 2,
            ComponentType.PHONE_NUMBERS.name to 3,
            ComponentType.EMAIL_ADDRESSES.name to 4,
            ComponentType.AGE.name to 5
        )
        /**
         * Lives in the companion, so every instance of this view model reads and writes the same
         * map, and its values survive from one scan detail, and one instance, to the next.
         */
        private val userDetails = HashMap<String, String>()

        /**
         * Subtracting the orders gives the sign the comparator needs: addresses (2) against age
         * (5) yields -3, so addresses come first.
         */
        private fun compareByOrder(p1: PDCBrokerSiteDetails, p2: PDCBrokerSiteDetails): Int {
            return p1.order - p2.order
        }


        /**
         * A digits-only age such as "42" is wrapped in the localized age text; any other value,
         * such as "40s", is returned unchanged.
         */
        internal fun getAgeString(context: Context, age: String?): String {
            // A missing age counts as all digits
            val allDigits = age?.all { ch -> Character.isDigit(ch) } ?: true
            return if (allDigits) {
                context.resources.getString(R.string.pdc_brokers_list_age_text, age)
            }else {
                age ?: ""
            }
        }
    }

    var mStateManager: AppStateManager = mStateManager

    /**
     * Receives results from prepareScanResult, updateDataBrokers and fetchThumbnail, and the
     * error-carrying result from getScanResult's failure path.
     */
    var pdcGetScanResultLiveData = MutableLiveData<GetScanResult>()
    /**
     * getBrokersDetailsList replaces this with a new instance on every call, so an observer
     * attached earlier does not see later counts.
     */
    var pdcGetBrokersItemsCount = MutableLiveData<Int>()
    val pdcGetDataBrokersLiveData = MutableLiveData<PDCScanService.PDCDataBrokers>()
    var pdcDataBrokers: PDCScanService.PDCDataBrokers? = null
        private set
    /**
     * The most recently prepared result; findDataBroker, fetchThumbnail and updateDataBrokers all
     * read it.
     */
    private var scanResult: GetScanResult? = null
    val mPDCManager: PDCManager = mPDCManager
    /**
     * Serializes prepareScanResult and updateDataBrokers; the background part of fetchThumbnail
     * runs outside it.
     */
    private val lock = Object()
    private val moduleStateManager = PDCUIModuleStateManagerImpl(getApplication())
    var mOnClickListener: PdcRiskSitesListAdapter.OnBrokerSiteItemClickListener? = null

    /**
     * Runs off the main thread, which is why every LiveData update here uses postValue. Brokers
     * are loaded before the scan result so prepareScanResult can match them.
     */
    init {
        runOnBackground {
            McLog.d(TAG, "Initializing itself")
            val scanService = mPDCManager.getScanService()
            pdcDataBrokers = scanService.cachedDataBrokers
            val lastFetchTime = moduleStateManager.getDataBrokerFetchTime()
            pdcDataBrokers?.let {
                pdcGetDataBrokersLiveData.postValue(it)
            }
            // Refresh the data brokers when none are cached or the cache is too old
            if (pdcDataBrokers == null || System.currentTimeMillis() - lastFetchTime >= DATA_BROKER_WAIT_TIME) {
                McLog.d(TAG, "Cached DataBrokers is empty db is not null:" + (pdcDataBrokers != null))
                // The request is asynchronous; when it succeeds, updateDataBrokers fills in
                // brokers for a result that was already prepared without them.
                getDataBrokers()
            }

            val cachedScanResult = scanService.cachedGetScanResult
            if (cachedScanResult != null) {
                McLog.d(TAG, "Cached scan result is available")
                // notify is false, so this result is posted only if brokers were already cached;
                // otherwise the later broker fetch posts it.
                prepareScanResult(cachedScanResult, false)
            }
        }
    }

    private fun runOnBackground(block: () -> Unit) {
        BackgroundWorker.submit {
            block()
        }
    }
    /**
     * pdcError is set only when getScanResult fails, and then the previous result and list are
     * carried along with it.
     */
    data class GetScanResult(
        val scanResult: PDCScanService.PDCGetScanResult?,
        val listItems: List<GetScanResultDetail>?,
        val pdcError: PDCError? = null
    )

    /**
     * Pairs a component-type name with the number of entries of that type for one broker.
     */
    data class BrokerSCount(
        var brokerName: String,
        var brokersCount: Int = 0
    )

    /**
     * Turns the broker's Base64 icon text into raw bytes and decodes them as an image.
     */
    internal fun decodeThumbnail(icon: String): Bitmap {
        val imageAsBytes: ByteArray = Base64.decode(icon.toByteArray(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * Takes the current result, decodes an icon only for brokers whose icon is still null, and
     * updates those DataBrokers objects in place. Because a decoded icon is no longer null, a
     * repeated call does not decode it again. The result is posted only when at least one icon was
     * decoded.
     */
    private fun fetchThumbnail() {
        val detail = scanResult ?: return
        runOnBackground {
            McLog.d(TAG, "fetchThumbnail started")
            var updated = false
            detail.listItems?.let {
                for (scanResultItem in it) {
                    val dataBroker: DataBrokers? = scanResultItem.dataBroker
                    if (dataBroker != null) {
                        if (dataBroker.icon == null) {
                            dataBroker.icon = decodeThumbnail(dataBroker.dataBroker.icon)
                            updated = true
                        }
                    }
                }
            }
            McLog.d(TAG, "fetchThumbnail completed notified:$updated")
            if (updated) {
                scanResult = detail
                pdcGetScanResultLiveData.postValue(detail)
            }
        }
    }

    /**
     * Education counts as one item when present, plus every entry of every component. For example,
     * an education value, two addresses and one phone number give 4.
     */
    private fun countDetailItems(scanDetail: PDCScanService.PDCScanDetails): Int {
        var count: Int = if (scanDetail.education.isNullOrEmpty()) 0 else 1
        for (component in scanDetail.components) {
            count += component.data.size
        }
        return count
    }

    /**
     * Prefers the DataBrokers already attached to the current result, which keeps any icon decoded
     * for it, and falls back to a new one built from the cached catalogue.
     */
    private fun findDataBroker(brokerId: String): DataBrokers? {
        scanResult?.listItems?.forEach { item ->
            if (item.dataBroker?.dataBroker?.brokerId == brokerId) {
                return item.dataBroker
            }
        }
        return findCachedDataBroker(brokerId)
    }

    /**
     * Returns a new DataBrokers with a null icon, or null when the catalogue is not loaded or has
     * no broker with this id.
     */
    private fun findCachedDataBroker(brokerId: String): DataBrokers? {
        pdcDataBrokers?.let {
            for (dataBroker: PDCScanService.PDCDataBroker in it.dataBrokers) {
                if (dataBroker.brokerId == brokerId) {
                    return DataBrokers(dataBroker, null)
                }
            }
        }
        return null
    }

    /**
     * Entries are concatenated with no separator, so ["a", "b"] becomes "ab".
     */
    private fun joinAddressList(data: List<String>): String {
        val sb = StringBuilder()
        for (address: String in data) {
            sb.append(address)
        }

        return sb.toString()
    }
    private val mBreachComparator by lazy { Comparator<PDCBrokerSiteDetails>(function =
    ::compareByOrder)
    }

    private fun getBreachComparator(): Comparator<PDCBrokerSiteDetails>{
        return mBreachComparator
    }

    /**
     * A null or empty customer name becomes an empty string.
     */
    private fun getCustomerName2(scanDetail: PDCScanService.PDCScanDetails): String {
        var customerName = scanDetail.customerDetail.customerName
        if (customerName.isNullOrEmpty()) {
            customerName = ""
        }
        return customerName
    }

    private fun getComponentOrder(type: ComponentType): Int {
        return componentTypeOrder[type.name] ?: 100
    }

    /**
     * Attaches the same screen name to both the broker request and the scan-result request.
     */
    private fun createOtherParams(): PDCManager.PDCOtherParams {
        val otherParams = PDCManager.PDCOtherParams()
        otherParams.addScreenName("data_broker_scan_result")
        return otherParams
    }

    /**
     * Null or empty input gives an empty string. Because replace acts on the whole string, the
     * matched scheme text is removed wherever it occurs, not only at the start.
     */
    private fun stripScheme(url: String?): String {
        var sUrl = url ?: ""
        if (sUrl.isEmpty()) {
            return sUrl
        }

        if (sUrl.startsWith("https://")) {
            sUrl = sUrl.replace("https://", "")
        }

        if (sUrl.startsWith("http://")) {
            sUrl = sUrl.replace("http://", "")
        }

        return sUrl
    }

    /**
     * Only addresses, phone numbers and email addresses are stored. A type missing from this
     * detail leaves the earlier value in userDetails untouched.
     */
    private fun storeUserDetails(components: List<PDCScanService.PDCScanComponent>) {
        for (component in components) {
            val componentType = component.componentType.name
            if (componentType == ComponentType.ADDRESSES.name) {
                userDetails[ComponentType.ADDRESSES.name] = joinAddressList(component.data)
            } else if (componentType == ComponentType.PHONE_NUMBERS.name) {
                userDetails[ComponentType.PHONE_NUMBERS.name] = joinAddressList(component.data)
            } else if (componentType == ComponentType.EMAIL_ADDRESSES.name) {
                userDetails[ComponentType.EMAIL_ADDRESSES.name] = joinAddressList(component.data)
            }
        }
    }

    /**
     * For each scan detail it finds the broker, updates userDetails, and builds a display item
     * from the stripped URL, name, age, item count, status and the stored contact text. An item
     * whose broker id is unknown keeps a null broker and an empty URL until updateDataBrokers
     * runs.
     */
    private fun prepareScanResult(pdcGetScanResult: PDCScanService.PDCGetScanResult, notify: Boolean) {
        synchronized(lock) {
            McLog.d(TAG, "prepareScanResult")
            val detailList = ArrayList<GetScanResultDetail>()
            pdcGetScanResult.details.forEach { scanDetail ->
                val dataBroker = findDataBroker(scanDetail.brokerId)
                storeUserDetails(scanDetail.components)
                val companyUrl = stripScheme(dataBroker?.dataBroker?.url)
                val customerName = getCustomerName2(scanDetail)
                val age = scanDetail.customerDetail.age ?: ""
                val itemsCount = countDetailItems(scanDetail)
                val status = scanDetail.status
                // These values come from the shared map, so a detail without addresses shows the
                // addresses of the last detail, or earlier instance, that had them.
                val addressesInfo = userDetails[ComponentType.ADDRESSES.name] ?: ""
                val phoneNumberInfo = userDetails[ComponentType.PHONE_NUMBERS.name] ?: ""
                val emailAddressInfo = userDetails[ComponentType.EMAIL_ADDRESSES.name] ?: ""
                val listItem = GetScanResultListItem(companyUrl,
                    customerName, age, itemsCount, status, addressesInfo,
                    phoneNumberInfo, emailAddressInfo)
                detailList.add(GetScanResultDetail(scanDetail, dataBroker, listItem))
            }
            // A new result object replaces the previous one, including any icons that were decoded
            // for it.
            scanResult = GetScanResult(pdcGetScanResult, detailList)
            McLog.d(TAG, "prepareScanResult data brokers:" + (pdcDataBrokers != null))
            // The result is posted when the caller asked for it (getScanResult) or when brokers
            // are known. Without brokers, init stays silent and the later broker fetch posts the
            // result.
            if (notify || pdcDataBrokers != null) {
                pdcGetScanResultLiveData.postValue(scanResult!!)
            }
            if (pdcDataBrokers != null) {
                fetchThumbnail()
            }
        }
    }

    /**
     * Called after a broker fetch. Every item still lacking a broker is looked up in the new
     * catalogue and given a URL. An item counts as updated even if the lookup returns null again,
     * so any such item causes a post and a thumbnail pass.
     */
    private fun updateDataBrokers() {
        McLog.d(TAG, "updateDatsBroker called")
        val detail = scanResult ?: return
        synchronized(lock) {
            var updated = false
            detail.listItems?.forEach { item ->
                if (item.dataBroker == null) {
                    val dataBroker = findCachedDataBroker(item.detail.brokerId)
                    item.dataBroker = dataBroker
                    item.listItem?.url = stripScheme(dataBroker?.dataBroker?.url)
                    updated = true
                }
            }
            McLog.d(TAG, "updateDatsBroker completed notified:$updated")
            if (updated) {
                scanResult = detail
                pdcGetScanResultLiveData.postValue(detail)
                fetchThumbnail()
            }
        }
    }
    /**
     * Concatenates the per-detail counts in input order without merging equal types, so two
     * details that both have a name produce two NAME entries.
     */
    fun getAllBrokersListCount(nPdcBrokersList: List<GetScanResultDetail>
    ): List<BrokerSCount>{
        val brokers: MutableList<BrokerSCount> = ArrayList()

        for(detail in nPdcBrokersList){
            brokers.addAll(getBrokersListCount(detail))
        }
        return brokers
    }
    /**
     * Builds the name, address, phone, email and age sections for one broker, sorted by
     * componentTypeOrder, and posts the total entry count. For example, a name, two addresses and
     * age "35" give three sections and a count of 4. A null detail returns an empty list and posts
     * no count.
     */
    fun getBrokersDetailsList(brokersList: GetScanResultDetail?): ArrayList<PDCBrokerSiteDetails> {
        pdcGetBrokersItemsCount = MutableLiveData()

        val brokers = ArrayList<PDCBrokerSiteDetails>()
        if(brokersList == null){
            return brokers
        }
        var itemCounts = 0
        brokersList.detail.customerDetail.customerName?.let {
            // A name that is blank is skipped, the same way a null name is.
            if(it.isNullOrBlank()){
                return@let
            }
            val names: MutableList<String> = ArrayList()
            names.add(it)
            brokers.add(
                PDCBrokerSiteDetails(
                    getComponentOrder(ComponentType.NAME),
                    getDrawable(R.drawable.ic_pdc_names),
                    getApplication<Application>().resources.getString(R.string.pdc_broker_details_name),
                    names)
            )
            itemCounts +=  names.size
        }


        // Only these three component types become sections here, while getBrokersListCount also
        // counts employment, relatives, occupation, property and education.
        for(components in brokersList.detail.components){

            when(components.componentType){
                ComponentType.ADDRESSES -> {
                    brokers.add(
                        PDCBrokerSiteDetails(
                            getComponentOrder(components.componentType),
                            getDrawable(R.drawable.ic_address_broker_site_icon),
                            getApplication<Application>().resources.getString(R.string.pdc_broker_details_address_header),
                            components.data.toMutableList()
                        )
                    )
                    itemCounts += components.data.size
                }

                ComponentType.PHONE_NUMBERS -> {
                    brokers.add(
                        PDCBrokerSiteDetails(
                            getComponentOrder(components.componentType),
                            getDrawable(R.drawable.ic_phone_broker_site_icon),
                            getApplication<Application>().resources.getString(R.string.pdc_broker_details_phone_number_header),
                            components.data.toMutableList()
                        )
                    )
                    itemCounts += components.data.size
                }
                ComponentType.EMAIL_ADDRESSES -> {
                    brokers.add(
                        PDCBrokerSiteDetails(
                            getComponentOrder(components.componentType),
                            getDrawable(R.drawable.ic_email_broker_site_icon),
                            getApplication<Application>().resources.getString(R.string.pdc_broker_details_email_address_header),
                            components.data.toMutableList()
                        )
                    )
                    itemCounts += components.data.size
                }
                else -> {
                    //Do Nothing
                }
            }
        }

        // A blank age adds no section. A non-blank one becomes a single formatted entry.
        brokersList.detail.customerDetail.age?.let {
            val age: MutableList<String> = ArrayList()
            if (it.isNotBlank()) {
                age.add(getAgeString(getApplication(), brokersList.detail.customerDetail.age))
                brokers.add(
                    PDCBrokerSiteDetails(
                        getComponentOrder(ComponentType.AGE),
                        getDrawable(R.drawable.ic_dob_broker_site_icon),
                        getApplication<Application>().resources.getString(R.string.pdc_broker_details_age),
                        age
                    )
                )
                itemCounts += age.size
            }
        }

        // Sections are added as name, components, age, and this sort puts them into
        // componentTypeOrder.
        Collections.sort(brokers,getBreachComparator())

        pdcGetBrokersItemsCount.postValue(itemCounts)
        return brokers
    }

    /**
     * Name and age each count as 1 when non-blank; each listed component type counts its entries,
     * and any other type is left out. Entries stay in the order name, age, then components as
     * given, with no sorting.
     */
    fun getBrokersListCount(brokerDetails: GetScanResultDetail): List<BrokerSCount>{
        val brokers: MutableList<BrokerSCount> = ArrayList()


        brokerDetails.detail.customerDetail.customerName?.let {
            if(it.isBlank()){
                return@let
            }
            brokers.add(
                BrokerSCount(ComponentType.NAME.name, 1)
            )
        }
        brokerDetails.detail.customerDetail.age?.let {
            if(it.isBlank()){
                return@let
            }
            brokers.add(
                BrokerSCount(ComponentType.AGE.name, 1)
            )
        }
        for(components in brokerDetails.detail.components){

            when(components.componentType){
                ComponentType.ADDRESSES -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.ADDRESSES.name,
                            components.data.size
                        )
                    )
                }

                ComponentType.PHONE_NUMBERS -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.PHONE_NUMBERS.name,
                            components.data.size
                        )
                    )
                }
                ComponentType.EMAIL_ADDRESSES -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.EMAIL_ADDRESSES.name,
                            components.data.size
                        )
                    )
                }
                ComponentType.EMPLOYMENT -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.EMPLOYMENT.name,
                            components.data.size
                        )
                    )
                }
                ComponentType.RELATIVES -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.RELATIVES.name,
                            components.data.size
                        )
                    )
                }
                ComponentType.OCCUPATION -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.OCCUPATION.name,
                            components.data.size
                        )
                    )
                }
                ComponentType.PROPERTY -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.PROPERTY.name,
                            components.data.size
                        )
                    )
                }
                ComponentType.EDUCATION -> {
                    brokers.add(
                        BrokerSCount(
                            ComponentType.EDUCATION.name,
                            components.data.size
                        )
                    )
                }
                else -> {
                    //Do Nothing
                }
            }
        }

        return brokers
    }
    /**
     * Asynchronous. A failure is only logged and the fetch time is left unchanged, so the next
     * init tries again. On success the catalogue is stored and posted before updateDataBrokers
     * reads it, and the fetch time is recorded last.
     */
    fun getDataBrokers() {
        McLog.d(TAG, "getDataBrokers called")
        mPDCManager.getScanService().getDataBrokers(object : PDCScanService.PDCGetDataBrokersListener {
            override fun onFailed(error: PDCError) {
                McLog.d(TAG, "getDataBrokers: onFailed:" + error)
            }
            override fun onSuccess(dataBrokers: PDCScanService.PDCDataBrokers) {
                McLog.d(TAG, "getDataBrokers: onSuccess")
                pdcDataBrokers = dataBrokers
                pdcGetDataBrokersLiveData.postValue(dataBrokers)
                updateDataBrokers()
                moduleStateManager.setDataBrokerFetchTime(System.currentTimeMillis())
            }
        }, createOtherParams())
    }

    /**
     * Loads the drawable with the application theme.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDrawable(resId: Int): Drawable? {
        return getApplication<Application>().resources?.getDrawable(resId,
            getApplication<Application>().applicationContext.theme)
    }

    /**
     * Uses the cached scan result's id, or the current time in milliseconds as text when there is
     * no cached scan result.
     */
    internal fun getScanId(): String {
        return mPDCManager.getScanService().cachedScanResult?.id ?: System.currentTimeMillis().toString()
    }
    /**
     * On failure the previous result and list are posted again with the error attached. On success
     * the new result is prepared and always posted.
     */
    @Suppress("unused")
    fun getScanResult() {
        McLog.d(TAG, "getScanResult called")
        mPDCManager.getScanService().getScanResult(
            object : PDCScanService.PDCGetScanResultListener {
                override fun onFailed(error: PDCError) {
                    McLog.d(TAG, "getScanResult: onFailed:" + error)
                    pdcGetScanResultLiveData.postValue( GetScanResult(scanResult?.scanResult, scanResult?.listItems, error))
                }

                override fun onSuccess(pdcGetScanResult: PDCScanService.PDCGetScanResult) {
                    McLog.d(TAG, "getScanResult: onSuccess")
                    prepareScanResult(pdcGetScanResult, true)
                }
            }, createOtherParams())
    }

    /**
     * Null until a scan result has been prepared.
     */
    fun getScanResultList(): List<GetScanResultDetail>? {
        return scanResult?.listItems
    }

    fun hasCachedGetScanResult(): Boolean {
        return mPDCManager.getScanService().cachedGetScanResult != null
    }

    /**
     * False when no profile is cached. A profile with no subscription type is checked as an empty
     * string.
     */
    fun pdcRemediationOn(): Boolean {
        mPDCManager.getUserProfileService().getCachedProfile()?.let {
            return PDCSubscriptionType.pdfAutoRemediationOn(it.subscriptionType?:"")
        }
        return false
    }


}
