/*
 * Supplies the About Us screen with a fixed, ordered row list, link targets read from the injected
 * providers, EULA URLs and a five-minute timer signal. On creation it publishes an event that
 * carries its own bundle LiveData, and it turns any bundle that lands there into an Eula exposed
 * through eula. The providers are lateinit fields, so injection must finish before the row list or
 * any URL getter is called.
 */
package com.android.mcafee.ui.dashboard.settings

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.mcafee.common.event.EventGetEulaDetailsData
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.R
import com.zenrivio.verizon.foundation.providers.VZConfigProvider
import javax.inject.Inject

class AboutUsViewModel @Inject constructor( application: Application) :
    AndroidViewModel(application) {

    @Inject lateinit var userInfoProvider: UserInfoProvider
    @Inject lateinit var appStateManager: AppStateManager
    @Inject lateinit var vzConfigProvider: VZConfigProvider

    /**
     * These are row ids stored as AboutUsCardId, separate from the adapter's viewType values; the
     * add order in getAboutUsDataList, not these numbers, decides row order.
     */
    companion object{
        /*Item ids*/
        const val CONTACT_SUPPORT_ID = 1
        const val PRIVACY_NOTICE_ID = 2
        const val TERMS_CONDITIONS_ID = 3
        const val OPEN_LICENSES_ITEM_ID = 4
        const val APP_RATING_ID = 5
        const val CCPA = 6
        const val DEVICE_ID = 7
        const  val CALIFORNIA_PRIVACY_ID = 8
    }

    data class Eula(val privacyUrl: String, val licenseUrl: String)

    private val eulaLiveData = MediatorLiveData<Eula>()
    private val bundleLiveData = MutableLiveData<Bundle>()

    init {
        /**
         * The mediator observes bundleLiveData only while eula has an active observer, so a bundle
         * set earlier is still read once observation starts.
         */
        eulaLiveData.addSource(bundleLiveData, Observer {
            System.out.print(it)
            it?.run {
                // A missing key gives null, which toString turns into the text "null" in the Eula.
                val privacyUrl = it.getString("Privacy_URL")
                val licenseUrl = it.getString("Licence_URL")
                eulaLiveData.postValue(Eula(privacyUrl.toString(), licenseUrl.toString()))
            }
        })
        /**
         * Sends bundleLiveData out with the event so that whatever handles it can set the bundle
         * on it.
         */
        Command.publish(EventGetEulaDetailsData(bundleLiveData))
    }

    val eula : LiveData<Eula>
        get() = eulaLiveData

    /**
     * Builds a new list on each call. Every row has type 1 except the device id row, which has
     * type 3 and carries the masked id as its value.
     */
    fun getAboutUsDataList() : ArrayList<AboutUsDataModel>  {
        val popOutIcon = ContextCompat.getDrawable(getApplication(),R.drawable.ic_popout)
        val resources: Resources = getApplication<Application>().resources

        val list = kotlin.collections.ArrayList<AboutUsDataModel>()
        val contactSupport = getApplication<Application>().resources.getString(R.string.contact_support)

        val model = AboutUsDataModel(CONTACT_SUPPORT_ID, contactSupport,popOutIcon,1)
        list.add(model)

        val ccpa = resources.getString(R.string.about_us_ccpa_title)
        list.add(AboutUsDataModel(CCPA, ccpa,popOutIcon,1))

        val openLicense = resources.getString(R.string.open_license_text)
        list.add(AboutUsDataModel(OPEN_LICENSES_ITEM_ID,openLicense,popOutIcon,1))


        val privacyNotice = getApplication<Application>().resources.getString(R.string.privacy_notice)
        list.add(AboutUsDataModel(PRIVACY_NOTICE_ID,privacyNotice,popOutIcon,1))

        val caPrivacyNotice = getApplication<Application>().resources.getString(R.string.california_privacy_title)
        list.add(AboutUsDataModel(CALIFORNIA_PRIVACY_ID,caPrivacyNotice,popOutIcon,1))

        val terms_condition = resources.getString(R.string.terms_conditions)
        list.add(AboutUsDataModel(TERMS_CONDITIONS_ID,terms_condition,popOutIcon,1))

        val deviceId = resources.getString(R.string.about_us_device_id_title)
        list.add(AboutUsDataModel(DEVICE_ID,deviceId, popOutIcon, 3, maskCspClientId()))

        return list
    }

    /**
     * Replaces the last four word characters with ####; for example, "a1b2c3d4" becomes
     * "a1b2####". An id shorter than four characters, or one ending in a non-word character, comes
     * back unchanged.
     */
    private fun maskCspClientId():String {
        var cspClientId : String = appStateManager.getCspClientId()
        cspClientId = cspClientId.replace(Regex("\\w{4}$"),"####")
        return  cspClientId
    }

    fun getPrivacyNoticeURL() :String{
        return userInfoProvider.getPrivacyNoticeURL()
    }

    fun getLicenseAgreement(): String{
        return userInfoProvider.getLicenseAgreement()
    }

    fun getCaliforniaPrivacyURL() : String{
        return userInfoProvider.getCaliforniaPrivacyNoticeURL()
    }

    fun getMcafeeSupportURL(): String {
        val mcafeeSupportURL = userInfoProvider.getMcafeeSupportURL()
        return if( mcafeeSupportURL == null || mcafeeSupportURL.isEmpty()) {
            userInfoProvider.getMcafeeSupportURL();
        } else
            mcafeeSupportURL
    }

    fun getCCPAUrl() : String{
        return vzConfigProvider.ccpaUrl
    }

    val mTimerFinishLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes.
     */
    private val timerDuration: Long = 5 * 60 * 1000

    /**
     * Each call starts a new timer that is kept in no field. It sets false every second and true
     * after five minutes; call it from the main thread, since the callbacks assign LiveData values
     * directly.
     */
    fun startTimer() {
        object : CountDownTimer(timerDuration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mTimerFinishLiveData.value = false
            }

            override fun onFinish() {
                mTimerFinishLiveData.value = true
            }
        }.start()
    }

}
