/*
 * Wraps the VPN SDK's VPNManager to fetch the country list, data usage, user profile, plan-change
 * requests and the selected country, turning SDK callbacks into results for the app's own
 * callbacks. Most request methods first check the manager's state (authenticated or connected);
 * when that check fails they return without invoking the caller's callback. SDK results are either
 * mapped into Country objects or serialized to JSON with Gson before being passed on, and errors
 * are forwarded by message. The user-profile request also refreshes the shared companion country
 * list, and plan-change outcomes tell ExternalDependencyProvider whether to retry.
 */
package com.zenrivio.vpn.data

import android.app.Application
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.model.Country
import com.zenrivio.vpn.provider.ExternalDependencyProvider
import com.zenrivio.vpn.impl.DataUsesCallback
import com.zenrivio.vpn.utils.callBack.VPNCountryCallBack
import com.zenrivio.vpn_sdk.impl.CountryStructure
import com.zenrivio.vpn_sdk.interfaces.VPNManager
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo
import javax.inject.Inject

class VpnDataManagerImpl @Inject constructor(
    application: Application,
    private val vpnManager: VPNManager,
    private val externalDependencyProvider: ExternalDependencyProvider,
) : VpnDataManager {

    /**
     * Filled by field injection after construction, so it is not available inside the constructor.
     */
    @Inject
    lateinit var mStateManager: AppStateManager

    private val logTag = "VpnDataManagerImpl"
    /**
     * Holds the value last returned by selectedCountry(); stays empty until that method is called.
     */
    private var currentCountry: String = ""

    companion object {
        /**
         * Shared by all instances; starts empty and is replaced only from getUserProfile's
         * country-list callback, and only when that list holds at least one real country besides
         * the Fastest entry.
         */
        var mCountryList: List<Country> = ArrayList()
    }


    /**
     * Does nothing when the manager is not authenticated, so vpnCountryCallBack receives neither
     * success nor failure in that case.
     */
    override fun fetchCountyList(vpnCountryCallBack: VPNCountryCallBack) {
        // A fresh list per call, captured and filled by the anonymous callback, so results from
        // separate calls do not mix.
        val countryList: MutableList<Country> = ArrayList()
        if (vpnManager.isAuthenticated) {
            val callBack = object : AuthenticateUserCallback {
                override fun onCountryListResponse(p0: MutableList<CountryStructure>?) {
                    McLog.d(logTag, "onCountryListResponse: ")
                    // A null response skips mapping and reports success with an empty list.
                    p0?.let {
                        for (country in it) {
                            val c = Country()
                            c.countryName = country.name
                            c.countryId = country.countryId
                            c.countryCode = country.countryIso
                            // New entries start unselected and marked as having no cities.
                            c.isCountrySelected = false
                            c.isCityExits = false
                            countryList.add(c)
                        }
                    }
                    vpnCountryCallBack.onSuccess(countryList)
                }

                override fun onUserInfo(response: UserInfo?) {
                    McLog.d(logTag, "onUserInfo: ")
                }

                override fun onInitialized(p0: Boolean) {
                    McLog.d(logTag, "onInitialized: ")
                }

                override fun onAuthSuccess() {
                    McLog.d(logTag, "onAuthSuccess: ")
                }

                override fun onAuthFaliure(p0: Throwable?) {
                    McLog.d(logTag, "onAuthFaliure: ${p0?.message}")
                    // The throwable or its message may be null, so onFailure can receive null here
                    // and in onNetworkError.
                    vpnCountryCallBack.onFailure(p0?.message)
                }

                override fun onCountrySelected(p0: String?) {
                    McLog.d(logTag, "onCountrySelected: $p0")
                }

                override fun onDataUsageResponse(p0: DataUsageResponse?) {
                    McLog.d(logTag, "onDataUsageResponse: ")
                }

                override fun onNeedPermission() {
                    McLog.d(logTag, "onNeedPermission: ")
                }

                override fun onNetworkError(p0: Throwable?) {
                    McLog.d(logTag, "onNetworkError: ${p0?.message}")
                    vpnCountryCallBack.onFailure(p0?.message)
                }

                override fun onPlanChangeRequested() {
                    McLog.d(logTag, "onPlanChangeRequested: ")
                }
            }
            McLog.d(logTag, "callBack instance ${callBack}")
            vpnManager.getCountryList(callBack)
        }
    }

    override fun getAppDataUses(callBack: VpnDataCallback) {
        McLog.d(logTag, "VpnDataManagerImpl  Class")
        // When the VPN is not connected no request is made and callBack is not invoked.
        if (vpnManager.isVpnConnected) {
            vpnManager.getDataUsage(object : DataUsesCallback {
                override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse?) {
                    // The SDK object is handed on as a JSON string rather than as a
                    // DataUsageResponse.
                    val mDataUsageResponse = Gson().toJson(dataUsageResponse)
                    mDataUsageResponse?.let {
                        McLog.d(
                            logTag,
                            "getAppDataUses() dataUsageResponse : ${mDataUsageResponse}"
                        )
                        callBack.onSuccess(mDataUsageResponse)
                    }

                }

                override fun onAuthFaliure(p0: Throwable?) {
                    McLog.d(logTag, "getAppDataUses() onAuthFailure : ${p0?.message}")
                    // Errors reach callBack only when both the throwable and its message are
                    // non-null; otherwise the failure is only logged.
                    p0?.let {
                        p0.message?.let { callBack.onError(it) }
                    }
                }


                override fun onNetworkError(p0: Throwable?) {
                    McLog.d(logTag, "getAppDataUses() onNetworkError : ${p0?.message}")

                    p0?.let {
                        p0.message?.let { callBack.onError(it) }
                    }
                }

            })
        }
    }

    override fun getUserProfile(callBack: VpnDataCallback) {
        // Same connection guard as getAppDataUses: a disconnected VPN means no request and no
        // callback.
        if (vpnManager.isVpnConnected) {
            vpnManager.getUserDetails(object : DataUsesCallback {
                override fun onUserInfo(response: UserInfo?) {
                    val mUserprofile = Gson().toJson(response)

                    mUserprofile?.let {
                        callBack.onSuccess(mUserprofile)
                        McLog.d(logTag, "getUserProfile() : ${mUserprofile}")
                    }
                }

                override fun onAuthFaliure(p0: Throwable?) {
                    McLog.d(logTag, "getUserProfile() onAuthFaliure : ${p0?.message}")
                    p0?.let {
                        p0.message?.let { callBack.onError(it) }
                    }
                }

                override fun onNetworkError(p0: Throwable?) {
                    McLog.d(logTag, "getUserProfile() onNetworkError : ${p0?.message}")
                    p0?.let {
                        p0.message?.let { callBack.onError(it) }
                    }
                }

                override fun onCountryListResponse(
                    countryList: List<CountryStructure>?
                ) {
                    // Runs the interface's default implementation before building the list.
                    super.onCountryListResponse(countryList)
                    McLog.d(logTag, "ProfileCountryListRespone ${countryList?.size}")
                    val mCountryList: MutableList<Country> = java.util.ArrayList()
                    countryList?.forEach { country ->
                        val c = Country()
                        // Null elements in the SDK list are skipped.
                        country?.let {
                            c.countryName = it.name
                            c.countryId = it.countryId
                            c.countryCode = it.countryIso
                            c.isCountrySelected = false
                            c.isCityExits = false
                            mCountryList.add(c)
                        }
                    }
                    val fastestServerCountry = Country().apply {
                        countryName = "Fastest"
                        countryCode = "fas"
                    }
                    // Puts the Fastest entry first, so index 0 of the stored list is not a real
                    // country.
                    mCountryList.add(0, fastestServerCountry)
                    // Example: three SDK countries give a list of four, which replaces the shared
                    // list; a null or empty response leaves only Fastest (size 1), and the shared
                    // list keeps its old value.
                    if (mCountryList.isNotEmpty() && mCountryList.size > 1) {
                        // The Companion qualifier is needed because the local val shadows the
                        // shared property.
                        Companion.mCountryList = mCountryList
                    }

                }
            })
        }
    }

    override fun requestPlanChange(callBack: VpnDataCallback) {
        // Unlike the other requests, this one runs without checking connection or authentication.
        vpnManager.requestPlanChange(object : DataUsesCallback {
            override fun onPlanChangeRequested() {
                McLog.d(logTag, "onPlanChangeRequested() ")
                // Passes false on the success paths (here and in onUserInfo) and true on network
                // or auth failure.
                externalDependencyProvider.reTryRequestPlanChanged(false)
            }

            override fun onAuthSuccess() {
                McLog.d(logTag, "onPlanChangeRequested() ")
            }

            override fun onNetworkError(p0: Throwable?) {
                McLog.d(logTag, "onNetworkError() onNetworkError : ${p0?.message}")
                p0?.let {
                    p0.message?.let { callBack.onError(it) }
                }
                // Called even when no message was forwarded, so a failure with a null message
                // still asks for a retry.
                externalDependencyProvider.reTryRequestPlanChanged(true)

            }

            override fun onUserInfo(response: UserInfo?) {
                val mUserprofile = Gson().toJson(response)

                mUserprofile?.let {
                    callBack.onSuccess(mUserprofile)
                    McLog.d(logTag, "onUserInfo() : ${mUserprofile}")
                    externalDependencyProvider.reTryRequestPlanChanged(false)
                }
            }

            override fun onAuthFaliure(p0: Throwable?) {
                McLog.d(logTag, "onAuthFaliure() onNetworkError : ${p0?.message}")
                p0?.let {
                    p0.message?.let { callBack.onError(it) }
                }
                externalDependencyProvider.reTryRequestPlanChanged(true)
            }

        })
    }

    override fun selectedCountry(): String {
        // Reads the manager's value on every call and caches it in currentCountry before returning
        // it.
        currentCountry = vpnManager.selectedCountry
        return currentCountry
    }

}
