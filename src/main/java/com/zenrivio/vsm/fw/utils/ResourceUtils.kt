/*
 * Wraps the Application to open the raw resource vsm_config_enc as an InputStream that the caller
 * must close, and returns a fixed config key name and a fixed encrypted flag.
 */
package com.zenrivio.vsm.fw.utils

import android.app.Application
import com.zenrivio.vsm.R
import java.io.InputStream

class ResourceUtils(private val mApplication: Application) {

    fun getLicenseStream(): InputStream {
        val resources = mApplication.resources
        val inputStream = resources.openRawResource(getRawResourceId())
        return inputStream
    }

    fun getRawResourceId(): Int {
        return R.raw.vsm_config_enc
    }

    fun getConfigKey(): String {
        return "vsm"
    }

    fun isFileEncrypted(): Boolean {
        return true
    }

}
