/*
 * Keeps app-wide local state in one injected singleton: two sets of card names, the Wi-Fi state, a
 * VPN flag and a protection score. Most card changes publish an UpdatedCardsEvent so subscribers
 * can re-read the public sets. The Wi-Fi and VPN setters also push a string form of the value to
 * EventsManager as a rule state. The score is exposed read-only as LiveData backed by a private
 * MutableLiveData.
 */
package com.android.mcafee.ruleengine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.EventsManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class that defines objects and their management actions
 * related to the app's local state
 *
 * When certain state changes occur
 * corresponding events will be fired
 * to let all subscribers know of event
 */
@Singleton
class AppLocalStateManager @Inject constructor() {

    /**
     * These sets are public and mutable, so changing them directly skips the UpdatedCardsEvent
     * that the methods below publish.
     */
    val localCards = HashSet<String>()
    val removeCards = HashSet<String>()
    /**
     * Begins as WIFI_STATE_DISCONNECTED until setCurrentWifiState is called.
     */
    var wifiState: Int = WIFI_STATE_DISCONNECTED

    private val mutableProtectionScore = MutableLiveData(0)
    val protectionScore: LiveData<Int> get() = mutableProtectionScore
    var isVPNConnected = false

    private fun notifyCardsUpdated() {
        val event = UpdatedCardsEvent()
        event.publish()
    }

    /**
     * A name that is already present returns early without publishing, so duplicates never fire an
     * event.
     */
    fun addCard(cardName: String) {
        if (localCards.contains(cardName))
            return
        localCards.add(cardName)
        notifyCardsUpdated()
    }

    /**
     * Empties the same set as clearRemoveCards but also publishes, so subscribers learn that the
     * removals were dropped.
     */
    fun clearRemoteCards() {
        removeCards.clear()
        notifyCardsUpdated()
    }

    /**
     * Clears the set silently, with no UpdatedCardsEvent.
     */
    fun clearRemoveCards() {
        removeCards.clear()
    }

    /**
     * Publishes even when the name was not in the set.
     */
    fun removeLocalCard(cardName: String) {
        localCards.remove(cardName)
        notifyCardsUpdated()
    }

    fun removeRemoteCard(cardName: String) {
        removeCards.add(cardName)
        notifyCardsUpdated()
    }

    /**
     * Stores the raw code and sends EventsManager the named form, for example 2 becomes
     * WIFI_STATE_UNSECURE under the WifiState key.
     */
    fun setCurrentWifiState(state: Int) {
        wifiState = state
        val eventsManager = EventsManager.instance
        eventsManager.setRuleState("WifiState", wifiStateName(state))
    }

    fun setIsVPNConneted(state: Boolean) {
        isVPNConnected = state
        val eventsManager = EventsManager.instance
        // The flag is sent as the string true or false under the IsVpnConnected key.
        eventsManager.setRuleState("IsVpnConnected", state.toString())
    }

    /**
     * Codes 1 to 3 map to their own names, while 4 and any unknown code, such as 0 or 7, map to
     * WIFI_STATE_DISCONNECTED.
     */
    private fun wifiStateName(state: Int): String {
        return when (state) {
            WIFI_STATE_SECURE -> WIFI_STATE_SECURE_STRING
            WIFI_STATE_UNSECURE -> WIFI_STATE_UNSECURE_STRING
            WIFI_STATE_OPEN -> WIFI_STATE_OPEN_STRING
            else -> {
                WIFI_STATE_DISCONNECTED_STRING
            }
        }
    }

    /**
     * Sets the local device protection score.
     **/
    fun setProtectionScore(score: Int) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and only the last value if several are posted before dispatch.
        mutableProtectionScore.postValue(score)
    }

    //Constants related to local state of the app

    companion object {
        const val WIFI_STATE_SECURE = 0x00000001
        const val WIFI_STATE_UNSECURE = 0x00000002
        const val WIFI_STATE_OPEN = 0x00000003
        const val WIFI_STATE_DISCONNECTED = 0x00000004

        const val WIFI_STATE_SECURE_STRING = "WIFI_STATE_SECURE"
        const val WIFI_STATE_UNSECURE_STRING = "WIFI_STATE_UNSECURE"
        const val WIFI_STATE_OPEN_STRING = "WIFI_STATE_OPEN"
        const val WIFI_STATE_DISCONNECTED_STRING = "WIFI_STATE_DISCONNECTED"
    }
}
