/*
 * Reads the dynamic branding URL from product settings and, if it is not empty, passes that URL
 * plus "android.zip" to a new DynamicBrandingManagerImpl with a fresh DMListener. A download is
 * requested when the URL differs from the one stored in AppStateManager, or when the
 * filesDir/plugin/res directory is missing. Otherwise nothing is fetched.
 */
package com.android.mcafee.action

import android.app.Application
import android.text.TextUtils
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.dynamicbranding.DMListener
import com.zenrivio.dynamicbranding.DynamicBrandingManagerImpl
import java.io.File
import javax.inject.Inject

class ActionDownloadDynamicBranding  constructor(application: Application, event: Event) :
    AndroidActionASync(application, event){

    @Inject
    lateinit var  mAppStateManager: AppStateManager

    @Inject
    lateinit var mProductSettings: ProductSettings

    private fun downloadBrandingZip(baseUrl: String) {
        // The file name is appended with no separator. A base URL ending in "/" gives
        // base/android.zip, while a base without the slash has the name joined onto its last path
        // segment.
        var finalUrl = baseUrl + "android.zip"
        McLog.d(logTag, "FinalURL = $finalUrl")
        val manager = DynamicBrandingManagerImpl(application)
        manager.startDynamicBranding(DMListener(), finalUrl)
        // Stores the base URL, not finalUrl, because run() compares the raw setting against this
        // value on later runs to skip repeat downloads.
        mAppStateManager.setLastDynamicBrandingUrl(baseUrl)
    }

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The injection on the line above must happen first, since the lateinit fields read here
        // throw if they are accessed before it.
        var url = mProductSettings.getStringProductSetting(ProductConfig.DYNAMIC_BRANDING_URL)
        McLog.d(logTag, "branding url = $url")

        //check if the extracted plugin resources exist in app storage
        var dir = (application as BaseApplicationWithDagger).filesDir.absolutePath + "/plugin/res"
        // Only the existence of the directory is checked. Its contents are never inspected, so a
        // partly filled res directory still counts as present.
        var pluginResDir = File(dir)
        McLog.d(logTag, "plugin dir exists = " + pluginResDir.exists())
        //if res folder exists and the url is unchanged, do not download the zip again

        if (!TextUtils.isEmpty(url)) {
            //if the server url is newer or the plugin resources are missing
            if (! url.contentEquals(mAppStateManager.getLastDynamicBrandingUrl())
            ) {
                downloadBrandingZip(url)
            } else if (!pluginResDir.exists()) {
                downloadBrandingZip(url)
            } else {
                McLog.d(logTag,"app has latest zip and plugin/res exists")
            }
        } else {
            McLog.d(logTag, "The Dynamic Branding url in PD call is empty! $url")
        }
    }

    companion object {
        private val logTag = ActionDownloadDynamicBranding::class.java.simpleName
    }
}
