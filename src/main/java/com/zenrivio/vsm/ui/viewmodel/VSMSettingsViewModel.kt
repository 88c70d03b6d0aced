/*
 * Backs a VSM settings screen by building its fixed list of rows and keeping a live list of
 * trusted threats. After initialize(), a retriever fetches all trusted threats on a background
 * handler and stores them in threats, then posts them to mTrustedThreatsStateChange. A status
 * event handler reports trust changes: some trigger a full refetch, others remove the matching
 * entry locally and post a DeleteThreatStatus. initialize() must run before the LiveData getters
 * or unRegister(), because the lateinit fields are set only there.
 */
package com.zenrivio.vsm.ui.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.vsm.fw.scan.ThreatRequest
import com.zenrivio.vsm.fw.scan.ThreatsResponse
import com.zenrivio.vsm.fw.scan.VSMODThreatListener
import com.zenrivio.vsm.fw.scan.VSMODThreatRetriever
import com.zenrivio.vsm.fw.scan.VSMThreatStatusEventHandler
import com.zenrivio.vsm.fw.scan.model.BaseThreat
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.VSMSettingsModel
import com.zenrivio.vsm.ui.scan.oss.SchedulerScanManager
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl
import com.zenrivio.vsm.ui.utils.Utils
import javax.inject.Inject

class VSMSettingsViewModel @Inject constructor(    context: Application,
                                                   var mStateManager: AppStateManager) : AndroidViewModel(context) {
    /**
     * Set in initialize() and cleared in unRegister(). While it is null, the retriever listener's
     * post is skipped, so a retrieved list is dropped.
     */
    private var handler: Handler? = null
    private lateinit var mTrustedThreatsStateChange: MutableLiveData<List<BaseThreat>>
    private lateinit var mThreatsStateUpdate: MutableLiveData<DeleteThreatStatus>
    private lateinit var mVsmThreatRetriever: VSMODThreatRetriever
    private var eventHandler: VSMThreatStatusEventHandler? = null

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils
    @Inject
    lateinit var mSchedulerScanManager: SchedulerScanManager

    /**
     * Holds the current trusted threats. Each retrieval replaces it, and updateThreatStatus
     * shrinks it in place. The same instance is posted to observers, so they hold a reference to
     * this mutable list.
     */
    private var threats: MutableList<BaseThreat> = arrayListOf()

    private val threatListener: VSMODThreatListener = object : VSMODThreatListener {
        override fun onThreatListRetrieved(threatsResponse: ThreatsResponse) {
            handler?.post {
                // Falls back to a freshly built VSMThreatsAdapter when the response has no
                // allTrusted set, so threats is never left unassigned.
                threats = (threatsResponse.allTrusted ?: VSMThreatsAdapter("")).vsmThreats
                McLog.d(TAG, "getTrustedAppThreats :" + threats.size)
                // Uses postValue because this block runs on the background handler rather than the
                // main thread.
                mTrustedThreatsStateChange.postValue(threats)
            }
        }
    }

    private val threatStatusListener: VSMThreatStatusEventHandler.ThreatStatusEventListener =
        object : VSMThreatStatusEventHandler.ThreatStatusEventListener {
            override fun onThreatTrusted(
                threatUrl: String,
                isSuccess: Boolean,
                failureCode: Int?
            ) {
                McLog.d(TAG, "onThreatTrusted called $threatUrl=$isSuccess")
                // Trust and ignore events refetch the whole list through threatListener. Untrust
                // and delete-from-ignored events instead edit threats in place.
                mVsmThreatRetriever.getThreats()
            }

            override fun onThreatUnTrusted(
                threatUrl: String,
                isSuccess: Boolean,
                failureCode: Int?
            ) {
                McLog.d(TAG, "onThreatUnTrusted called $threatUrl=$isSuccess")
                updateThreatStatus(threatUrl, isSuccess)
            }

            override fun onThreatIgnored(threatUrl: String, isSuccess: Boolean) {
                McLog.d(TAG, "onThreatIgnored called")
                mVsmThreatRetriever.getThreats()
            }

            // Deletions are only logged; threats and the LiveData stay unchanged.
            override fun onThreatDeleted(threatUrl: String, isSuccess: Boolean) {
                McLog.d(TAG, "onThreatDeleted called $threatUrl=$isSuccess")
            }

            override fun onThreatDeletedFromIgnored(threatUrl: String, isSuccess: Boolean) {
                McLog.d(TAG, "onThreatDeletedFromIgnored called $threatUrl=$isSuccess")
                updateThreatStatus(threatUrl, isSuccess)
            }
        }

    private fun getScanScheduleText(): String {
        val allTimes = VSMModuleStateManagerImpl(getApplication()).getScheduleScanTime()
        // A stored value of -1 is replaced by 0 before it is formatted.
        return Utils().getScanScheduleTime(if (allTimes == -1L) 0 else allTimes)
    }

    fun getThreatsStateUpdate(): MutableLiveData<DeleteThreatStatus> {
        return mThreatsStateUpdate
    }

    /**
     * indexToRemove is -1 when the operation failed or no entry matched. updatedList is the
     * threats list itself, after any removal.
     */
    data class DeleteThreatStatus(
        val threatUrl: String, val status: Boolean,
        val updatedList: List<BaseThreat>, val indexToRemove: Int
    )

    /**
     * Removes the first entry whose infectedObjectUrl equals threatUrl, ignoring case, but only on
     * success. For example, with threats [a, b, c] and a URL matching b, index 1 is removed and
     * [a, c] is posted with index 1.
     */
    private fun updateThreatStatus(threatUrl: String, status: Boolean) {
        var indexToRemove = -1
        if (status == true) {
            indexToRemove =
                threats.indexOfFirst { (threatUrl.equals(it.infectedObjectUrl, true)) }
            if (indexToRemove >= 0) {
                threats.removeAt(indexToRemove)
            }
        }
        /**
         * Posted on failure too, with index -1 and the list unchanged, so observers learn every
         * outcome.
         */
        mThreatsStateUpdate.postValue(DeleteThreatStatus(threatUrl, status, threats, indexToRemove))
    }

    /**
     * Loads the drawable with the application's theme. It yields null if resources is null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getDrawable(resId: Int): Drawable? {
        return getApplication<Application>().resources?.getDrawable(
            resId,
            getApplication<Application>().applicationContext.theme
        )
    }

    /**
     * Builds the rows in a fixed order: header, storage permission, header, trusted list, header,
     * schedule scan, header, scan new files. Headers use id 0 and an empty title; items carry the
     * ids from the companion object.
     */
    fun getVSMSettingsItemsData(): ArrayList<VSMSettingsModel> {
        val items: ArrayList<VSMSettingsModel> = ArrayList()
        var drawable = getDrawable(R.drawable.ic_vsm_storage_permission_icon)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_HEADER, 0,
                drawable, ""
            )
        )

        drawable = getDrawable(R.drawable.ic_vsm_storage_permission_icon)
        val title = getApplication<Application>().resources.getString(R.string.vsm_setting_storage_permission_title)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_ITEM, VSM_STORAGE_PERMISSION,
                drawable, title
            )
        )

        drawable = getDrawable(R.drawable.ic_vsm_trusted_list_icon)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_HEADER, 0,
                drawable, ""
            )
        )

        drawable = getDrawable(R.drawable.ic_vsm_trusted_list_icon)
        val title1 = getApplication<Application>().resources.getString(R.string.vsm_setting_trusted_title)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_ITEM, VSM_TRUSTED_LIST_ITEM,
                drawable, title1
            )
        )

        drawable = getDrawable(R.drawable.ic_vsm_trusted_list_icon)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_HEADER, 0,
                drawable, ""
            )
        )

        drawable = getDrawable(R.drawable.ic_av_schedule_scan_setting_icon)
        val title2 = getApplication<Application>().resources.getString(R.string.vsm_schedule_scan_setting_title)
        // Reads the stored schedule time on each call and inserts the formatted time into the
        // description format string.
        val desc = String.format(getApplication<Application>().getString(R.string.vsm_schedule_scan_setting_desc),getScanScheduleText())
        items.add(
            VSMSettingsModel(
                VSM_SETTING_ITEM, VSM_SCHEDULE_SCAN_ITEM,
                drawable, title2,desc
            )
        )

        drawable = getDrawable(R.drawable.ic_vsm_trusted_list_icon)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_HEADER, 0,
                drawable, ""
            )
        )
        drawable = getDrawable(R.drawable.ic_img_vsm_file_scan_icon)
        val title3 = getApplication<Application>().resources.getString(R.string.vsm_files_scan_setting_title)
        val desc1 = getApplication<Application>().resources.getString(R.string.vsm_files_scan_setting_desc)
        items.add(
            VSMSettingsModel(
                VSM_SETTING_ITEM, VSM_SCAN_NEW_FILES,
                drawable, title3,desc1
            )
        )
        return items
    }

    /**
     * Creates the LiveData before registering the listeners, so that callbacks find them set. It
     * also sets the handler before getThreats(), because a response arriving while handler is null
     * would be dropped.
     */
    fun initialize() {
        McLog.d(TAG, "initialize called")
        mTrustedThreatsStateChange = MutableLiveData()
        mThreatsStateUpdate = MutableLiveData()
        handler = BackgroundWorker.getHandler()
        mVsmThreatRetriever = VSMODThreatRetriever(getApplication())
        // Requests only the trusted threats, so each response feeds allTrusted.
        mVsmThreatRetriever.register(
            ThreatRequest.ThreatRequestBuilder()
                .includeAllTrusted()
                .build()
        )
        mVsmThreatRetriever.registerListener(threatListener)
        mVsmThreatRetriever.getThreats()

        // Routes trust, untrust, ignore and delete events to threatStatusListener.
        eventHandler = VSMThreatStatusEventHandler(getApplication<Application>())
        eventHandler?.register(threatStatusListener)
        VSMModuleStateManagerImpl(getApplication()).getScheduleScanTime()
    }

    fun getTrustedThreatsStateChange(): MutableLiveData<List<BaseThreat>> {
        return mTrustedThreatsStateChange
    }

    fun isStoragePermissionEnabled(): Boolean = mPermissionUtils.isStoragePermissionGranted()

    /**
     * Requires initialize() to have run, since mVsmThreatRetriever is lateinit. Nulling the
     * handler keeps any late retriever callback from posting.
     */
    fun unRegister() {
        mVsmThreatRetriever.unregister()
        eventHandler?.unregister()
        eventHandler = null
        handler = null
    }

    /**
     * VSM_SETTING_HEADER and VSM_SETTING_ITEM are row types; the other constants are item ids.
     * VSM_SETTING_ITEM and VSM_STORAGE_PERMISSION share the value 1 but are passed as different
     * constructor arguments of VSMSettingsModel.
     */
    companion object {
         val TAG = VSMSettingsViewModel::class.java.toString()
         const val VSM_SETTING_HEADER = 0
         const val VSM_SETTING_ITEM = 1
         const val VSM_STORAGE_PERMISSION = 1
         const val VSM_TRUSTED_LIST_ITEM = 2
         const val VSM_SCHEDULE_SCAN_ITEM = 3
         const val VSM_SCAN_NEW_FILES = 4
    }
}
