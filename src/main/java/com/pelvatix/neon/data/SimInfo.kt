/*
 * Holds one SIM's subscriber id, carrier name and phone number, with the number formatted for the
 * default locale's country. It also checks whether the SIM belongs to Verizon.
 */
package com.pelvatix.neon.data

import android.telephony.PhoneNumberUtils
import android.content.Context

import com.pelvatix.neon.utils.DeviceUtils

import java.util.Locale

data class SimInfo(
    val subscriberID: Int,
    val carrierName: String?,
    val phoneNumber: String?,
    val formattedMdn: String? = try {
        PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country)
    } catch (e: Exception) {
        null
    }
)

fun SimInfo.isVerizonSim(context: Context): Boolean {
    // The name match is case-sensitive, so a name like "Verizon" fails here and falls back to the
    // MCC/MNC check.
    return this.carrierName?.contains("verizon") == true ||
            this.carrierName?.contains("vzw") == true ||
            DeviceUtils.isVerizonMCCMNC(DeviceUtils.getSIMMCCMNC(context))
}
