/*
 * Exposes browser settings to bound clients through a BrowserSettingsContract binder whose answers
 * come from companion-object fields rather than instance state, so the values outlive any single
 * service instance. The Boolean getters unwrap those fields with !!, so each field must be set
 * before a client calls its getter, or the call throws. Only one client callback is kept at a
 * time. Registering replays the current safe-search setting, and clearBrowsingData signals
 * sBrowsingDataCleared when clearing is enabled.
 */
package com.telteno.ucf.services.browser.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.telteno.ucf.interfaces.browser.SafeSearchSetting
import com.telteno.ucf.pedestal.interfaces.events.Event
import io.reactivex.subjects.PublishSubject

open class BrowserSettingsService: Service() {

    companion object {

        private const val LOG_TAG = "BrowserSettingsService"
        /**
         * Holds only the most recently registered callback; a later registration replaces the
         * earlier one.
         */
        internal var sBrowserSettingsCallback: BrowserSettingsCallback? = null
        internal var sShouldShowByTelteNo: Boolean? = null
        internal var sSafeBankingAvailable: Boolean? = null
        internal var sShouldClearBrowsingData: Boolean? = null
        internal var sSafeSearchSetting: Array<SafeSearchSetting>? = null
        internal var sBrowsingDataCleared: PublishSubject<Event<Unit, Nothing>> = PublishSubject.create<Event<Unit, Nothing>>()

    }

    private val mBinder = object : BrowserSettingsContract.Stub() {

        override fun registerCallback(pCallback: BrowserSettingsCallback?) {
            sBrowserSettingsCallback = pCallback
            // Replays the current setting at registration so the new client need not wait for the
            // next change; nothing is sent while the setting is null.
            sSafeSearchSetting?.let {
                sBrowserSettingsCallback!!.onSafeSearchSettingChanged(it)
            }
        }

        override fun getSafeSearchSetting(): Array<SafeSearchSetting>? {
            return sSafeSearchSetting
        }

        override fun isSafeBankingAvailable(): Boolean {
            return sSafeBankingAvailable!!
        }

        override fun isShowByTelteNo(): Boolean {
            return sShouldShowByTelteNo!!
        }

        override fun clearBrowsingData(): Boolean {
            // Emits the event only when clearing is enabled, then returns the same flag, so the
            // client learns whether the event was emitted.
            if (sShouldClearBrowsingData!!) {
                sBrowsingDataCleared.onNext(Event.Value(Unit))
            }
            return sShouldClearBrowsingData!!
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    override fun onDestroy() {
        // Drops the callback on destroy so the service no longer holds a reference to the client's
        // binder.
        sBrowserSettingsCallback = null
        super.onDestroy()
    }
}
