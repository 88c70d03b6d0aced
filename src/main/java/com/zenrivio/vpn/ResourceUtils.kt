package com.zenrivio.vpn

import android.app.Application
import java.io.InputStream

/** Reads the VPN SDK's licence from the app's raw resources. */
class ResourceUtils(private val mApplication: Application) {

    /**
     * The caller owns the returned stream and must close it.
     */
    fun getLicenseStream(): InputStream {
        return mApplication.resources.openRawResource(R.raw.mcafee_license)
    }
}
