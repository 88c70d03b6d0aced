/*
 * Classifies dark-web breach records into BreachType values and supplies small text helpers for
 * showing them: HTML parsing, masking bank account numbers, normalising password types, picking an
 * analytics trigger name, and applying colour or click spans. Two getBreachType overloads handle
 * the current breach model and the breach-history model. Both first check whether the site name
 * counts as unknown or known, then look at the password type (absent, plain text or hashed), and
 * read the private PII flag checks only when no password type is present. The class holds no
 * state, so its methods can be called in any order.
 */
package com.android.mcafee.identity.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat

import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.dws.data.BreachType
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachInfo

class DWSUtility {

    /**
     * Returns true when any of the six PII flags is set. A null flags object or a null flag counts
     * as false, so a record without flags reports no PII.
     */
    private fun hasAvailablePii(info: BreachInfo): Boolean {
        return (info.flags?.firstNameAvailable ?: false)
                    || (info.flags?.lastNameAvailable ?: false)
                    || (info.flags?.address1Available ?: false)
                    || (info.flags?.bankAccNumberAvailable ?: false)
                    || (info.flags?.ssnAvailable ?: false)
                    || (info.flags?.dobAvailable ?: false)
    }

    /**
     * Checks the same flags as hasAvailablePii, on a breach of the breach history.
     */
    private fun hasAvailableBreachHistoryPii(info: com.zenrivio.dws.einstein.data.breachhistory.BreachInfo): Boolean {
        return (info.flags?.firstNameAvailable ?: false)
                    || (info.flags?.lastNameAvailable ?: false)
                    || (info.flags?.address1Available ?: false)
                    || (info.flags?.bankAccNumberAvailable ?: false)
                    || (info.flags?.ssnAvailable ?: false)
                    || (info.flags?.dobAvailable ?: false)

    }

    /**
     * Maps a breach to a BreachType by its asset type. Only EMAIL is refined further; every other
     * recognised asset type maps to one fixed value, and anything unrecognised maps to UNKNOWN.
     */
    fun getBreachType(breachData: BreachInfo): BreachType {
        val assetDetails = AssetType.getAssetType(breachData.assetType)
        when (assetDetails) {
            AssetType.EMAIL -> {
                // For email, the site string decides unknown versus known. "unknown" or "null" in
                // any letter case counts as unknown, and any other site value takes the known
                // branch.
                return when {
                    (breachData.site.equals("unknown", true)
                            || breachData.site.equals("null", true)) -> {
                        when {
                            breachData.passwordType.isNullOrBlank() -> {
                                if(hasAvailablePii(breachData)) {
                                    BreachType.EMAIL_PII_UNKNOWN
                                }
                                BreachType.EMAIL_PII_UNKNOWN
                            }
                            // Only "plainText", compared case-insensitively, counts as a
                            // clear-text password. Any other non-blank value falls through to the
                            // hashed result.
                            breachData.passwordType.equals("plainText", true) -> BreachType.TXT_PWD_UNKNOWN
                            else -> BreachType.HASH_PWD_UNKNOWN
                        }
                    }
                    else -> {
                        when {
                            // With a known site and no password type, the PII flags decide the
                            // result. For example, passwordType "" with ssnAvailable true gives
                            // EMAIL_PII_KNOWN, while the same record with every flag false or null
                            // gives EMAIL_PII_UNKNOWN.
                            breachData.passwordType.isNullOrBlank() -> {
                                if(hasAvailablePii(breachData)) {
                                    BreachType.EMAIL_PII_KNOWN
                                } else {
                                    BreachType.EMAIL_PII_UNKNOWN
                                }
                            }
                            breachData.passwordType.equals("plainText", true) -> BreachType.TXT_PWD_KNOWN
                            else -> BreachType.HASH_PWD_KNOWN
                        }
                    }
                }
            }
            AssetType.PHONE -> return BreachType.PHONE_BREACH
            AssetType.USER_NAME -> return BreachType.USERNAME_BREACH
            AssetType.SSN -> return BreachType.SSN_BREACH
            AssetType.CREDIT_CARD -> return BreachType.CREDIT_CARD_BREACH
            AssetType.BANK_ACCOUNT -> return BreachType.BANK_ACCOUNT_BREACH
            AssetType.NATIONAL_ID -> return BreachType.NATIONAL_ID_BREACH
            AssetType.PASSPORT -> return BreachType.PASSPORT_BREACH
            AssetType.DATE_OF_BIRTH -> return BreachType.DOB_BREACH
            AssetType.DRIVER_LICENSE -> return BreachType.DL_BREACH
            AssetType.HEALTH_ID -> return BreachType.HEALTH_ID_BREACH
            AssetType.TAX_ID -> return BreachType.TAX_ID_BREACH
            else -> return BreachType.UNKNOWN
        }
    }

    /**
     * Legacy mode separates block-level HTML elements with blank lines, as parsing did before
     * FROM_HTML_MODE flags existed.
     */
    fun getHtmlText(shortInfo: String): Spanned? {
        return HtmlCompat.fromHtml(shortInfo, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Masks only bank-account values. The lookahead replaces every character that still has at
     * least four characters after it, so "123456789" becomes "*****6789", and a value of four
     * characters or fewer comes back unchanged. Other asset types pass through as given.
     */
    fun getMaskedAssetValue(assetType: String, assetName: String): String {
        var maskedText = assetName
        if( assetType == AssetType.BANK_ACCOUNT.value) {
            maskedText = assetName.replace(Regex(".(?=.{4})"), "*")
        }
        return maskedText
    }

    /**
     * Only the exact, case-sensitive string "None" becomes "na"; any other value is returned
     * unchanged.
     */
    fun getPasswordType(passwordType: String): String{
        return if(passwordType == "None"){
            "na"
        } else {
            passwordType
        }
    }

    /**
     * Falls back to "dashboard" when the trigger name stored in AnalyticsUtil is null or blank,
     * and otherwise returns that stored name.
     */
    fun getRemediationTriggerName(): String {
        return AnalyticsUtil.breachRemediationTriggerName.isNullOrBlank()
            .let { trigger ->
                if(trigger) {
                    "dashboard"
                } else {
                    AnalyticsUtil.breachRemediationTriggerName
                }
            }
    }

    /**
     * start and end are character offsets into content, with end exclusive.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the coloured
     * range. Offsets outside content make setSpan throw.
     */
    fun spanText(
        @ColorInt color: Int, start: Int, end: Int,
        content: String
    ): SpannableString {
        val cs = ForegroundColorSpan(color)
        val sp = SpannableString(content)
        sp.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * Sets the click span and a colour span over the same start-to-end range, so the tappable text
     * is also the coloured text. The same offset rules as spanText apply.
     */
    fun spanWithHyperLinkText(
        @ColorInt color: Int, start: Int, end: Int,
        content: String,cs:ClickableSpan
    ): SpannableString {
        val sp = SpannableString(content)
        sp.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan = ForegroundColorSpan(color)
        sp.setSpan(colorSpan, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    /**
     * Breach-history variant that skips the asset-type check and goes straight to the email-style
     * rules. Unlike the other overload, it also treats a site of "na" as unknown.
     */
    fun getBreachType(breachData: com.zenrivio.dws.einstein.data.breachhistory.BreachInfo): BreachType {
        return when {
            (breachData.site.equals("unknown", true) ||
                    breachData.site.equals("null", true) ||
                    breachData.site.equals("na", true)) -> {
                when {
                    breachData.passwordType.isNullOrBlank() -> {
                        if (hasAvailableBreachHistoryPii(breachData)) {
                            BreachType.EMAIL_PII_UNKNOWN
                        }
                        BreachType.EMAIL_PII_UNKNOWN
                    }

                    breachData.passwordType.equals("plainText", true) -> BreachType.TXT_PWD_UNKNOWN
                    else -> BreachType.HASH_PWD_UNKNOWN
                }
            }

            else -> {
                when {
                    breachData.passwordType.isNullOrBlank() -> {
                        if (hasAvailableBreachHistoryPii(breachData)) {
                            BreachType.EMAIL_PII_KNOWN
                        } else {
                            BreachType.EMAIL_PII_UNKNOWN
                        }
                    }

                    breachData.passwordType.equals("plainText", true) -> BreachType.TXT_PWD_KNOWN
                    else -> BreachType.HASH_PWD_KNOWN
                }
            }
        }
    }
}
