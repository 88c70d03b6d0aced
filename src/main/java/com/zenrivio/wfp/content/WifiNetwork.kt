/*
 * Wraps a network SSID as a scan object whose ID is the SSID itself, storing null or empty input
 * as an empty string; equality and hashing depend only on the SSID.
 */
package com.zenrivio.wfp.content

import android.text.TextUtils

import com.zenrivio.wfp.scan.ScanObject

class WifiNetwork(ssid: String?) : ScanObject {

    private var mSSID: String = ""

    init {
        if (TextUtils.isEmpty(ssid)) {
            mSSID = ""
        } else
            ssid?.let { mSSID = ssid }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as WifiNetwork
        return mSSID == that.mSSID
    }

    override fun hashCode(): Int {
        return mSSID?.hashCode() ?: 0
    }

    fun getSSID(): String {
        return mSSID
    }

    override fun getID(): String {
        return getSSID()
    }

    fun getMSSID(): String {
        return mSSID
    }

    /**
     * The new value also changes the results of equals and hashCode, since both read this field.
     */
    fun setMSSID(mSSID: String) {
        this.mSSID = mSSID
    }

}
