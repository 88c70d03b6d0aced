/*
 * Maps a phone number to a short country code by matching its leading digits against dial codes
 * parsed from the bundled country_list.json asset. It also builds a phone-number formatting text
 * watcher. The lookup reloads the asset through a fresh Util on every call, then scans the list
 * for a matching dial code.
 */
package com.android.mcafee.identity.utils

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher

import com.google.gson.Gson

import java.io.IOException

class Util {

  private lateinit var countryList: CountryListDTO
    private lateinit var textWatcher: PhoneNumberFormattingTextWatcher


    private fun loadCountryList(context: Context): CountryListDTO {
        var json: String? = null
        try {
            val inputStream = context.assets.open("country_list.json")
            json = inputStream.bufferedReader().use { it.readText()

            }
            // Gson parses the whole asset text into CountryListDTO, which the lookup walks as a
            // list of CountryListDTOItem.
            countryList = Gson().fromJson(json, CountryListDTO::class.java)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return countryList
    }

    /**
     * @return US, for example for the phone number of US....
     */
    fun getCountryShortNameFromCode(mContext: Context, phoneNumber: String?): String {
        countryList = Util().loadCountryList(mContext)
        val phoneNumberDigits = getCountryCodePrefix(phoneNumber)
        val countryListDTOItems: List<CountryListDTOItem> = countryList

        for (countryListDTOItem in countryListDTOItems) {
            // The prefix gets a leading plus before comparing, so "44" matches "+44". The first
            // match wins, and no match returns an empty string.
            if(countryListDTOItem.dial_code == "+" + phoneNumberDigits){
                return countryListDTOItem.code
            }
        }
        return ""
    }


    private fun getCountryCodePrefix(phoneNumberDigits: String?): String? {
        // An 11-character number keeps one leading character and any other length keeps two. For
        // example, "14155550123" gives "1" and "447911123456" gives "44", while null stays null.
        val prefix = if ((null != phoneNumberDigits) && phoneNumberDigits.length == 11)
          phoneNumberDigits.take(1)
            else {
            phoneNumberDigits?.take(2)
        }
        return prefix
    }

    fun getFormattedPhoneNumber(
            code: String
    ): TextWatcher{
        return object : PhoneNumberFormattingTextWatcher(code) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
            }
        }.also { textWatcher = it }
    }
}
