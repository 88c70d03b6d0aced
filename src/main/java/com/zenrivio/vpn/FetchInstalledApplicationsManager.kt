package com.zenrivio.vpn

import android.app.Application

/** Lists the launchable installed apps, for the per-app VPN setting. */
interface FetchInstalledApplicationsManager {
    fun fetchInstalledApps(application: Application)
}
