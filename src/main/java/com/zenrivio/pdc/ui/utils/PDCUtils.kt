/*
 * Collects helpers for the profile and scan screens. They map profile field types to scan
 * attribute types, count the exposed items in a broker scan result, format a birth date for
 * display, and turn HTML text into spans. getSpannableStringWithUrl relies on makeLinkClickable to
 * swap each parsed link for a click handler that opens a URL the caller supplies.
 */
package com.zenrivio.pdc.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.model.GetScanResultDetail
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.sdk.pdc.PDCScanService
import com.zenrivio.sdk.pdc.PDCUserProfileService
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PDCUtils {

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and with the same flags, so a
     * tap opens urlClicked instead of the span's own href. Removing the original leaves a single
     * handler on that range.
     */
    private fun makeLinkClickable(
        context: Context,
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        urlClicked:String
    ) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlClicked)))
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Counts found items: one for a non-blank customer name, the size of each addresses, phone and
     * email component, and one for a non-blank age. Other component types add nothing. For
     * example, a set name, 2 addresses, 1 phone and age 40 give 5; a null result gives 0.
     */
    fun getBrokersBreachesCount(brokersList: GetScanResultDetail?): Int {
        if (brokersList == null) return 0
        var count = 0
        val dataCustomer = brokersList.detail.customerDetail
        if (!dataCustomer.customerName.isNullOrBlank()) count++

        val dataComponents = brokersList.detail.components
        for (component in dataComponents) {
            when (component.componentType) {
                PDCScanService.PDCScanComponent.ComponentType.ADDRESSES -> { count += component.data.size }
                PDCScanService.PDCScanComponent.ComponentType.PHONE_NUMBERS -> { count += component.data.size }
                PDCScanService.PDCScanComponent.ComponentType.EMAIL_ADDRESSES -> { count += component.data.size }
                else -> { }
            }
        }

        brokersList.detail.customerDetail.age?.let { if (it.isNotBlank()) ++count }
        return count
    }

    fun getDOBFormatter(): DateFormat {
        return DateFormat.getDateInstance(DateFormat.LONG)
    }

    /**
     * Parses dob.toDate() as yyyy-MM-dd and reformats it in the long date style of the default
     * locale, so 1990-05-17 becomes May 17, 1990 in US English. If parsing throws, the message is
     * logged and the raw text is returned.
     */
    fun getFormattedDate(dob: PDCUserProfileService.PDCDob): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var formattedDate = ""
        try {
            val dobDate: Date? = simpleDateFormat.parse(dob.toDate())
            formattedDate = dobDate?.let { getDOBFormatter().format(it) } ?: dob.toDate()
        } catch (e:Exception) {
            McLog.i("AdapterDOB", "ParseError:" + e.message)
            formattedDate = dob.toDate()
        }
        return formattedDate
    }

    fun getAttributeType(fieldType: ProfileFieldType): PDCScanService.PDCAttributeLimit.AttributeType {
        // The when covers every enum value with no else branch, so a new ProfileFieldType needs a
        // branch here. ALL_INFO shares NAME with NAMES.
        val pdcAttribute = when (fieldType) {
            ProfileFieldType.NAMES -> PDCScanService.PDCAttributeLimit.AttributeType.NAME
            ProfileFieldType.ALL_INFO -> PDCScanService.PDCAttributeLimit.AttributeType.NAME
            ProfileFieldType.DOB -> PDCScanService.PDCAttributeLimit.AttributeType.DOB
            ProfileFieldType.LOCATIONS -> PDCScanService.PDCAttributeLimit.AttributeType.ADDRESSES
            ProfileFieldType.EMAIL_ADDRESSES -> PDCScanService.PDCAttributeLimit.AttributeType.EMAIL_ADDRESSES
            ProfileFieldType.PHONE_NUMBERS -> PDCScanService.PDCAttributeLimit.AttributeType.PHONE_NUMBERS
        }
        return pdcAttribute
    }

    /**
     * Legacy mode separates block-level HTML elements with blank lines.
     */
    fun getHtmlText(shortInfo: String): Spanned {
        return HtmlCompat.fromHtml(shortInfo, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun getSpannableStringWithUrl(
        context: Context,
        clickableContent: String,
        urlClickable:String
    ): SpannableStringBuilder {
        val spanned: Spanned = HtmlCompat.fromHtml(clickableContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(spanned)

        // Every anchor in the HTML gets the same urlClickable target, whatever its own href.
        val urls = strBuilder.getSpans(0, spanned.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(context, strBuilder, span,urlClickable)
        }
        return strBuilder
    }
}
