/*
 * Asks the data manager for the VPN country list and, on success, stores the list as JSON in the
 * app state for later reads.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.data.VpnDataManager
import com.zenrivio.vpn.model.Country
import com.zenrivio.vpn.utils.callBack.VPNCountryCallBack
import javax.inject.Inject

public class ActionFetchCountryList(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    @Inject
    lateinit var mStateManager: AppStateManager

    @Inject
    lateinit var  mVpnDataManager:VpnDataManager

    override fun run() {
        super.run()

        mVpnDataManager.fetchCountyList(object : VPNCountryCallBack{
            override fun onSuccess(countryList: MutableList<Country>) {
                // Serializes the whole list with Gson and overwrites the stored value. An empty
                // list is stored as "[]".
                mStateManager.setMVPNCountryData(Gson().toJson(countryList))
                McLog.d("ActionUpgrade", "Saved")
            }

            // Failures are ignored, so any country list saved earlier stays in place.
            override fun onFailure(errorMsg: String?) {
            }

        })
    }
}
