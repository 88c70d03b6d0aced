/*
 * Backs a screen that manages trusted Wi-Fi networks through two paths. Add, delete and rename
 * requests become events that carry eventLiveData and are published on the command bus, so their
 * outcomes arrive through liveData. Reads and inserts call the trusted-Wi-Fi database manager
 * directly on the IO dispatcher and post their results into LiveData that the caller observes.
 * After each insert the list query runs again, so anyone observing the trusted list receives the
 * updated rows.
 */
package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiItems
import com.zenrivio.safewifi.ui.events.AddTrustedWifiEvent
import com.zenrivio.safewifi.ui.events.DeleteTrustedWifi
import com.zenrivio.safewifi.ui.events.RenameTrustedWifi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrustWifiListViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    var mTrustedWifiDBManager: TrustedWifiDBManager
) :
    AndroidViewModel(application) {

    /**
     * Every published event receives this LiveData so its handler can report back; callers see it
     * read-only as liveData.
     */
    private val eventLiveData = MutableLiveData<Bundle>()

    val liveData: LiveData<Bundle>
        get() = eventLiveData

    /**
     * Every call to getTrustedWifiList reuses this one LiveData, so a refresh after an insert
     * reaches the observers that are already attached.
     */
    private val trustedWifiList = MutableLiveData<List<TrustedWifiListModel>>()


    fun addWifiEvent(bssid: String, ssid: String) {
        val event: Event = AddTrustedWifiEvent(eventLiveData)
        event.data["bssid"] = bssid
        event.data["ssid"] = ssid
        Command.publish(event)
    }

    /**
     * Suspends until the database count for bssid returns; insertWifiToTrustedList stores a
     * network only when this count is 0.
     */
    suspend fun checkCurrentWifiInList(bssid: String): Int {
        return viewModelScope.async {
            withContext(Dispatchers.IO) {
                mTrustedWifiDBManager.getCount(bssid)
            }
        }.await()
    }

    fun deleteWifiEvent(bssid: String) {
        val event: Event = DeleteTrustedWifi(eventLiveData)
        event.data["bssid"] = bssid
        Command.publish(event)
    }

    /**
     * Returns the shared LiveData at once, and the query result arrives later through postValue,
     * so observers may first see the previous list or no value.
     */
    fun getTrustedWifiList(): LiveData<List<TrustedWifiListModel>> {
        viewModelScope.launch(Dispatchers.IO) {
            // Double quotes are removed from SSIDs, so a stored "Home" with quotes is shown as
            // Home.
            val items = mTrustedWifiDBManager.getAllItems().map {
                TrustedWifiListModel(
                    it.id,
                    it.ssid.replace("\"", ""),
                    it.nickName,
                    it.bssid
                )
            }
            trustedWifiList.postValue(items)
        }

        return trustedWifiList
    }

    /**
     * Each call creates a new LiveData, so callers must observe the instance that this call
     * returns.
     */
    fun getWifiNicknameList(): LiveData<List<String>> {
        val mNickNameList = MutableLiveData<List<String>>()
        viewModelScope.launch(Dispatchers.IO) {
            mNickNameList.postValue(mTrustedWifiDBManager.getNickNameList())
        }

        return mNickNameList
    }

    fun insertWifiToTrustedList(bssid: String, ssid: String): LiveData<Long> {
        val insertResult = MutableLiveData<Long>()
        viewModelScope.launch(Dispatchers.IO) {
            // At most 100 trusted networks are stored
            if (mTrustedWifiDBManager.getAllItems().size < 100) {
                // If the bssid is already stored, nothing is posted and insertResult never
                // receives a value.
                if (mTrustedWifiDBManager.getCount(bssid) == 0) {
                    insertResult.postValue(
                        mTrustedWifiDBManager.insertItem(
                            TrustedWifiItems(
                                0,
                                bssid,
                                ssid,
                                "",
                                1
                            )
                        )
                    )
                }
            } else {
                // -2 signals that the list is full
                insertResult.postValue(-2L)
            }
            // Runs after every attempt, whether the list was full, held a duplicate or gained a
            // row.
            getTrustedWifiList()
        }
        return insertResult
    }

    fun renameWifiEvent(bssid: String, nickName: String) {
        val event: Event = RenameTrustedWifi(eventLiveData)
        event.data["bssid"] = bssid
        event.data["nick_name"] = nickName
        Command.publish(event)
    }


}
