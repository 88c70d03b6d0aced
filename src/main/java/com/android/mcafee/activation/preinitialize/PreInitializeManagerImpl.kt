/*
 * Fetches service-discovery URLs and legal-document details once, at startup, and stores them.
 * preInitialize sends a request only while the stored EULA version is blank; otherwise it reports
 * success at once. The request carries install-referrer utm values, which data migration can
 * override, and device and app details, and is sent asynchronously through Retrofit. A successful
 * body saves the URLs, schedules rediscovery, writes the EULA and privacy fields into
 * mStateManager, stores the affiliate id, then publishes success and a ledger entry. Every other
 * outcome publishes a failure event and error analytics carrying the request parameters as JSON.
 */
package com.android.mcafee.activation.preinitialize

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.activation.preinitialize.cloudservice.Legal_info
import com.android.mcafee.activation.preinitialize.cloudservice.Legal_response
import com.android.mcafee.activation.preinitialize.cloudservice.PreInitializeApi
import com.android.mcafee.activation.preinitialize.cloudservice.ResponseModel
import com.android.mcafee.activation.preinitialize.cloudservice.Sd_info
import com.android.mcafee.activation.preinitialize.event.PreInitializeFailure
import com.android.mcafee.activation.preinitialize.event.PreInitializeSuccess
import com.android.mcafee.activation.preinitialize.event.ScheduleServiceDiscovery
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.common.event.EventAddToLedger
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mStateManager is shared state: the EULA version it holds decides whether preInitialize makes a
 * network call, and the legal-info handlers write it.
 */
class PreInitializeManagerImpl(
    private val mContext: Context,
    private val service: PreInitializeApi,
    private val externalDataProvider: ExternalDataProvider,
    var mStateManager: ModuleStateManager) : PreInitializeManager {

    companion object {
        private val TAG = PreInitializeManagerImpl::class.java.simpleName
    }

    /**
     * Values are kept in locals so that both callbacks capture them and report exactly the
     * parameters that were sent.
     */
    private fun requestPreInitialize() {
        var gaUtmFlow: String? = null //from google analytics
        var gaUtmAffId: String? = null //from google analytics

        //Extract Google Analytics Install referrer
        val gaInstallReferrerEntity = externalDataProvider.getGAInstallReferrerDetail()
        // Only a non-empty, non-organic referrer contributes; otherwise flow and affid stay null.
        if (gaInstallReferrerEntity != null && gaInstallReferrerEntity.installReferrer.isNotEmpty()){
            val gaInstallReferrerParser = GAInstallReferrerParser(gaInstallReferrerEntity.installReferrer)
            if (!gaInstallReferrerParser.isOrganicInstall()) {
                // An empty utm value becomes null rather than an empty string, so that saveAffId
                // later falls back to the default affiliate id.
                gaUtmFlow = gaInstallReferrerParser.getUtmContentMap()["flow"]?.run{
                    if (this.isNotEmpty()) this else null
                }
                gaUtmAffId =  gaInstallReferrerParser.getUtmContentMap()["affid"]?.run{
                    if (this.isNotEmpty()) this else null
                }
            }
        }
        //Data migration flow overrides the referrer values
        if (externalDataProvider.isDataMigrationFlow())
        {
            // The migration values replace any values taken from the referrer.
            gaUtmFlow = externalDataProvider.getFlow(true)
            gaUtmAffId = externalDataProvider.getAffId().toString()
        }

        val deviceType: String = externalDataProvider.getDeviceType()
        // The first space-separated token is the platform, e.g. "Android 13" gives "Android".
        val deviceOS =  externalDataProvider.getDeviceOs().split(' ')
        val devicePlatform = if (deviceOS.isNotEmpty()) deviceOS[0] else "Android"
        val deviceOSVersion: String = Build.VERSION.RELEASE
        val appVersion = getAppVersionName()

        McLog.d(TAG, "Pre initialize called with flow: $gaUtmFlow, affId:$gaUtmAffId")

        val appId = externalDataProvider.getAppID()

        val locale = externalDataProvider.getCulture()
        service.preInitialize(
            appId,
            locale,
            true,
            gaUtmFlow,
            gaUtmAffId,
            "1.0",
            mContext.packageName,
            appVersion,
            deviceType,
            devicePlatform,
            deviceOSVersion,
            Build.VERSION.SDK_INT.toString()
        ).enqueue(object : Callback<ResponseModel> {
            // An HTTP success with a null body is reported as a failure with the message "Empty
            // Data".
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                var errorMsg = ""
                if (response.isSuccessful) {
                    response.body()?.let {
                        saveSdInfo(it.sd_info)
                        saveLegalInfo(it.legal_info)
                        saveAffId(gaUtmAffId)
                        PreInitializeSuccess().publish()
                        EventAddToLedger("preinitialize_successful").publish()
                        // Returning here keeps a successful response from reaching the failure
                        // reporting below.
                        return
                    }
                    errorMsg = "Empty Data"
                } else {
                    response.errorBody()?.let {
                        errorMsg = it.string()
                        errorMsg = errorMsg ?: ""
                    }
                }
                // The JSON excludes appId, which postFailure receives as a separate argument.
                val reqParam: String = Gson().toJson(
                    PreInitializeRequestModel(
                        locale, true, gaUtmFlow, gaUtmAffId,
                        "1.0", mContext.packageName, appVersion,
                        deviceType, devicePlatform, deviceOSVersion, Build.VERSION.SDK_INT.toString()
                    )
                )
                // The HTTP status goes out as text, e.g. "404".
                postFailure(response.code().toString(), errorMsg, appId, reqParam, call.request().url?.toString())
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                val reqParam: String = Gson().toJson(
                    PreInitializeRequestModel(
                        locale, true, gaUtmFlow, gaUtmAffId,
                        "1.0", mContext.packageName, appVersion,
                        deviceType,  devicePlatform, deviceOSVersion, Build.VERSION.SDK_INT.toString()
                    )
                )
                val errorMsg = t.message ?: ""
                // A transport failure has no HTTP status, so the code is an empty string.
                postFailure("", errorMsg, appId, reqParam, call.request().url?.toString())
            }
        })
    }

    /**
     * Falls back to "0.1" when the app's own package cannot be found.
     */
    private fun getAppVersionName(): String {
        return try {
            mContext.packageManager?.getPackageInfo(mContext.packageName, 0)?.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            "0.1"
        }
    }

    private fun getDefaultAffId(): String {
        return externalDataProvider.getDefualtAffId()
    }

    /**
     * Reads only the first URL entry; an empty legal_url list throws IndexOutOfBoundsException.
     */
    private fun getLicenseUrl(legalResponse: Legal_response): String {
        return legalResponse.legal_url[0].value
    }

    /**
     * The failure event is published before the analytics event, and both go out on every failure.
     */
    private fun postFailure(code: String, msg: String, appId: String?, reqParam:String?, url:String?) {
        PreInitializeFailure(code, msg).publish()
        McLog.d(TAG, "postFailure code:$code, msg:$msg, reqParam:$reqParam")
        ErrorActionAnalytics(
            screenName = "splash",
            errorCode = code,
            apiUri = url ?: "",
            requestParams = reqParam.orEmpty(),
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = msg
        ).publish()
    }

    /**
     * Defaults are applied first so that entries in the response overwrite them; a key missing
     * from the response keeps its default.
     */
    private fun saveLegalInfo(legalInfo: List<Legal_info>) {
        ensureEulaDefaults()
        legalInfo.iterator().forEach {
            saveLegalInfoItem(it)
        }
    }

    /**
     * The ttl becomes the delay for the next discovery, and each URL is saved in list order.
     */
    private fun saveSdInfo(it: Sd_info) {
        scheduleServiceDiscovery(it.ttl)
        it.urls.forEach {
            externalDataProvider.saveURL(it)
        }
    }

    private fun scheduleServiceDiscovery(time: Int) {
        ScheduleServiceDiscovery(time.toLong()).publish()
    }

    /**
     * Runs only while no EULA version is stored, so values that are already saved are never
     * replaced here.
     */
    private fun ensureEulaDefaults() {
        if (mStateManager.eulaVersion.isBlank()) {
            mStateManager.eulaVersion = mStateManager.defaultEulaVersion
            mStateManager.eulaLicenseURL = mStateManager.defalutEulaLicenseUrl
            mStateManager.eulaPrivacyURL = mStateManager.defaultEulaPrivacyUrl
        }
    }

    /**
     * A null affiliate id (no referrer value, an organic install or an empty value) stores the
     * default instead.
     */
    private fun saveAffId(gaUtmAffId: String?) {
        externalDataProvider.setAffId(gaUtmAffId?: getDefaultAffId())
    }

    private fun saveLegalInfoItem(it: Legal_info) {
        McLog.d(TAG, it.key)
        McLog.d(
            TAG,
            ("legal_content = " + it.legal_response.legal_content)
        )
        McLog.d(
            TAG,
            ("license url = " + getLicenseUrl(it.legal_response))
        )
        // Keys other than "EULA" and "PRIVACYPOLICY" are logged but not stored; only "EULA" sets
        // the version that preInitialize checks.
        when (it.key) {
            "EULA" -> {
                val licenseUrl = getLicenseUrl(it.legal_response)
                mStateManager.eulaVersion = it.legal_response.legal_version
                mStateManager.eulaLicenseURL = licenseUrl
            }
            "PRIVACYPOLICY" -> {
                val privacyUrl = getLicenseUrl(it.legal_response)
                mStateManager.eulaPrivacyURL = privacyUrl
            }
        }
    }

    /**
     * After a successful response has stored a non-blank EULA version, later calls publish success
     * without a request.
     */
    override fun preInitialize() {
        if (mStateManager.eulaVersion.isBlank()) {
            requestPreInitialize()
        } else {
            PreInitializeSuccess().publish()
        }
    }
}
