package com.zenrivio.vsm.core

import com.zenrivio.android.debug.McLog
import com.zenrivio.security.vsm.VSMProperties

/**
 * Implementation of VSMProperties interface of VSM offered API. An adapter is implemented
 * to replace the intent properties keys by offered properties keys.
 */
internal class VSMPropertiesImpl(private val mSdkProperties: com.zenrivio.sdk.vsm.VSMProperties) : VSMProperties {
    override fun getBoolean(name: String?): Boolean {
        val key = convertToSdkKey(name)
        // Unsupported or null names are not forwarded to the SDK; each getter returns the same
        // default the SDK lookup would use.
        return if (key != null) {
            mSdkProperties.getBoolean(key, DEFAULT_BOOLEAN)
        } else false
    }

    override fun getInt(name: String?): Int {
        val key = convertToSdkKey(name)
        return if (key != null) {
            mSdkProperties.getInt(key, DEFAULT_INTEGER)
        } else 0
    }

    override fun getLong(name: String?): Long {
        val key = convertToSdkKey(name)
        return if (key != null) {
            mSdkProperties.getLong(key, DEFAULT_LONG)
        } else 0
    }

    override fun getString(name: String?): String? {
        val key = convertToSdkKey(name)
        return if (key != null) {
            mSdkProperties.getString(key, DEFAULT_STRING)
        } else DEFAULT_STRING
    }

    /**
     * Setters silently drop writes for unsupported names; only the warning logged by
     * convertToSdkKey records them.
     */
    override fun setBoolean(name: String?, value: Boolean) {
        val key = convertToSdkKey(name)
        if (key != null) {
            mSdkProperties.setBoolean(key, value)
        }
    }

    override fun setInt(name: String?, value: Int) {
        val key = convertToSdkKey(name)
        if (key != null) {
            mSdkProperties.setInt(key, value)
        }
    }

    override fun setLong(name: String?, value: Long) {
        val key = convertToSdkKey(name)
        if (key != null) {
            mSdkProperties.setLong(key, value)
        }
    }

    override fun setString(name: String?, value: String?) {
        val key = convertToSdkKey(name)
        if (key != null) {
            mSdkProperties.setString(key, value)
        }
    }

    /**
     * Converts the properties key from offered properties key to internal properties key.
     *
     * @param key Original properties key
     * @return Converted properties key, null will be returned if failed to convert.
     */
    private fun convertToSdkKey(key: String?): String? {
        var sdkKey: String? = null
        // Only these three keys are supported; each maps an offered key to the SDK key with the
        // same suffix, e.g. "com.intel.security.vsm.dat_version" becomes
        // "com.zenrivio.vsm.dat_version". A null key falls into the else branch and is logged.
        when (key) {
            "com.intel.security.vsm.dat_version" -> sdkKey = "com.zenrivio.vsm.dat_version"
            "com.intel.security.vsm.mcs_version" -> sdkKey = "com.zenrivio.vsm.mcs_version"
            "com.intel.security.vsm.cloud.connect.timeout" -> sdkKey = "com.zenrivio.vsm.cloud.connect.timeout"
            else -> McLog.w(TAG, "Unsupported property key: $key")
        }
        return sdkKey
    }

    companion object {
        private const val TAG = "VSMPropertiesImpl"
        private const val DEFAULT_BOOLEAN = false
        private const val DEFAULT_INTEGER = 0
        private const val DEFAULT_LONG = 0L
        /**
         * A nullable val rather than const, since const cannot hold null; getString returns null
         * for unknown keys.
         */
        private val DEFAULT_STRING: String? = null
    }
}
