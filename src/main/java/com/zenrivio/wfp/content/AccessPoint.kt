/*
 * Holds an access point's SSID and BSSID as a scan object whose ID is both values Base64-encoded
 * (UTF-8, no wrapping) and joined by a colon. The string constructor parses that ID back, and the
 * two-value constructor maps nulls to empty strings. Equality and hashing compare both fields.
 */
package com.zenrivio.wfp.content

import android.text.TextUtils
import android.util.Base64

import com.zenrivio.android.debug.McLog
import com.zenrivio.wfp.scan.ScanObject

import java.nio.charset.StandardCharsets

class AccessPoint : ScanObject {
    private val mSSID: String
    private val mBSSID: String

    constructor(id: String) {
        var SSID: String? = ""
        var BSSID: String? = ""
        var prefix: Array<String> = arrayOf()
        if (!TextUtils.isEmpty(id)) {
            // Base64 output never contains ':', so splitting on the separator yields the two
            // encoded parts; any further parts are ignored.
            prefix = id.split(SEPARATOR.toRegex()).toTypedArray()
        }
        if (prefix.size >= 2) {
            if (!TextUtils.isEmpty(prefix[0])) {
                try {
                    // A decode failure is logged and leaves SSID empty, while BSSID is still
                    // decoded on its own.
                    SSID = String(Base64.decode(prefix[0].toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8)
                } catch (ex: Exception) {
                    McLog.w(TAG, "failed to decode SSID")
                }
            }
            if (!TextUtils.isEmpty(prefix[1])) {
                try {
                    BSSID = String(Base64.decode(prefix[1].toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8)
                } catch (ex: Exception) {
                    McLog.w(TAG, "failed to decode BSSID")
                }
            }
        } else {
            // With fewer than two parts, for example "abc" or an empty id, both fields stay empty.
            SSID = ""
        }
        mSSID = SSID!!
        mBSSID = BSSID!!
    }

    constructor(SSID: String?, BSSID: String?) {
        mSSID = SSID ?: ""
        mBSSID = BSSID ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as AccessPoint
        return if (mSSID != that.mSSID) {
            false
        } else mBSSID == that.mBSSID
    }

    override fun hashCode(): Int {
        var result = mSSID.hashCode()
        // For example, an SSID hash of 5 and a BSSID hash of 7 give 5 * 31 + 7 = 162.
        result = result * HASH_CODE + mBSSID.hashCode()
        return result
    }

    fun getSSID(): String? {
        return mSSID
    }

    fun getBSSID(): String? {
        return mBSSID
    }

    /**
     * If either field is empty the ID is empty, so such a point loses its other value when rebuilt
     * from the ID.
     */
    override fun getID(): String {
        return if (TextUtils.isEmpty(mSSID) || TextUtils.isEmpty(mBSSID))
            ""
        else {
            Base64.encodeToString(mSSID.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP) +
                    SEPARATOR + Base64.encodeToString(mBSSID.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        }
    }

    fun getMSSID(): String {
        return mSSID
    }

    fun getMBSSID(): String {
        return mBSSID
    }

    companion object {
        private const val TAG = "AccessPoint"
        private const val HASH_CODE = 31
        private const val SEPARATOR = ":"
    }
}
