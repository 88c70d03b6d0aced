/*
 * Collects launchable installed apps as a JSON array of name and package entries and publishes it
 * on the command bus. fetchInstalledApps starts a GlobalScope coroutine, builds the list with
 * getAllInstalledApps and passes the string to sendListOfApps. The result therefore arrives
 * asynchronously as EventAppsListFetched rather than as a return value.
 */
package com.zenrivio.vpn

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.android.mcafee.eventsbus.Command
import com.zenrivio.vpn.event.EventAppsListFetched
import com.zenrivio.vpn.utils.Constants.APP_NAME
import com.zenrivio.vpn.utils.Constants.PACKAGE_NAME

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class FetchInstalledApplicationsManagerImpl : FetchInstalledApplicationsManager {

    fun fetchAppName(application: Application, applicationInfo: ApplicationInfo): String {
        return application.packageManager.getApplicationLabel(applicationInfo).toString()
    }

     override fun fetchInstalledApps(application: Application) {
        GlobalScope.launch {
            val apps = getAllInstalledApps(application)
            sendListOfApps(apps)
        }
    }

    fun getAllInstalledApps(application: Application): String {
        val appsJSONArray = JSONArray()
        val apps = application.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        if (apps.isNotEmpty()){
            for (appInfo in apps) {
                try {
                    val launchIntent =application.packageManager.getLaunchIntentForPackage(appInfo.packageName)
                    // Packages with no launch intent are left out of the list.
                    if (launchIntent != null) {
                        val appJSONObject = JSONObject()
                        appJSONObject.put(APP_NAME, fetchAppName(application, appInfo))
                        appJSONObject.put(PACKAGE_NAME, appInfo.packageName)
                        appsJSONArray.put(appJSONObject)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // With no apps, or none launchable, the result is the string "[]".
        return appsJSONArray.toString()
    }

    fun sendListOfApps(app_list: String) {
        Command.publish(EventAppsListFetched(app_list))
    }
}
