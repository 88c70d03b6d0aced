package com.android.mcafee.usermanagement.utils

import android.content.Context
import android.os.Build
import android.telephony.PhoneNumberUtils

import com.hbb20.CCPCountry

class MFEPhoneNumberUtility {

    /**
     *
     * Formats a phone number that starts with its country phone code, using the country
     * detected from the number. Returns an empty string when no country is detected.
     * @param context used to look up the country of the number
     * @param unformattedNumber the number including its country phone code
     * @return the formatted number without the country phone code, or an empty string
     */
    fun formatPhoneNumber(context: Context, unformattedNumber: String):String{
        var formattedNumber: String = ""
        // Returns null when no country matches the number's prefix, which leaves the result empty.
        val countryCode =CCPCountry.getCountryForNumber(context,null,unformattedNumber)
        if (countryCode != null){
            val countryName: String = countryCode.nameCode
            val phoneCode: String = countryCode.phoneCode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Strips the leading country phone code by its length, e.g. "15551234567" with
                // phone code "1" formats "5551234567"; this assumes the number has no leading plus
                // sign.
                formattedNumber = PhoneNumberUtils.formatNumber(unformattedNumber.substring(phoneCode.length, unformattedNumber.length), countryName)
            } else {
                formattedNumber = PhoneNumberUtils.formatNumber(unformattedNumber.substring(phoneCode.length, unformattedNumber.length))
            }
        }

        return formattedNumber
    }

}
