/*
 * Builds the styled text shown on billing buttons and links, plus a few small helpers around it.
 * Each format method assembles a SpannableStringBuilder piece by piece, wrapping every piece in
 * one of the span helpers at the bottom (color plus a text appearance, strike or click span) and
 * appending the pieces in display order. Price choices come from SKUDetail through getPrice and
 * isPriceIntroductory, period labels come from getBillingCycle, and purchase codes become readable
 * strings in getPurchaseErrorMessage. showDialog and openURL cover an alert with an optional
 * second button and opening a link outside the app. Utils keeps no state, so its calls may come in
 * any order.
 */
package com.zenrivio.billingui.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.view.View

import androidx.annotation.ColorInt

import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.widget.AlertDialog
import com.zenrivio.billingui.analytics.PurchaseErrorMessage
import com.zenrivio.sdk.billing.models.SKUDetail
import com.zenrivio.sdk.billingui.R

import java.util.Currency

object Utils {
    /**
     * Currency.getInstance throws IllegalArgumentException for a code that is not a supported ISO
     * 4217 code; the symbol follows the default locale, so "USD" may give "$" or "US$".
     */
    private fun getCurrencySymbol(currencyCode: String): String {
        val currency = Currency.getInstance(currencyCode)
        return currency.symbol
    }

    /**
     * Both invoke helpers only forward the button click to the caller's lambda; showDialog routes
     * each button through one of them.
     */
    private fun invokePositiveListener(
        listener: (dialog: DialogInterface, which: Int) -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        listener.invoke(dialog, which)
    }

    private fun invokeNegativeListener(
        listener: (dialog: DialogInterface, which: Int) -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        listener.invoke(dialog, which)
    }

    /**
     * Shows Alert Error Message Dialog
     */
    fun showDialog(
        context: Context,
        title: String, message: String,
        pText: String = context.resources.getString(R.string.got_it),
        nText: String,
        pListener: (dialog: DialogInterface, which: Int) -> Unit = { dialog, _ -> dialog.dismiss() },
        nListener: (dialog: DialogInterface, which: Int) -> Unit = { dialog, _ -> dialog.dismiss() }
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(pText) { dialog, it ->
            invokePositiveListener(pListener, dialog, it)
        }

        // The negative button is added only when nText is non-empty, so passing "" gives a
        // one-button dialog; the positive button is always set, by default with the got_it text
        // and a listener that dismisses.
        if (nText.isNotEmpty())
            builder.setNegativeButton(nText) { dialog, it ->
                invokeNegativeListener(nListener, dialog, it)
            }

        builder.show()
    }

    fun formatMonthlyButton(
        context: Context?,
        price: String,
        primaryColor: Int,
        secondaryColor: Int
    ): SpannableStringBuilder {
        val finalString = SpannableStringBuilder()
        // context must be non-null: a null context makes subscribeString null and the !! below
        // throws. The result is the semi-bold subscribe label followed by the price, e.g. price
        // "$4.99" gives " $4.99" plus the per_month text in primaryColor.
        val subscribeString = context?.resources?.getString(R.string.subscribe)
        finalString.append(
            spanWithSemiBoldText(
                secondaryColor,
                0,
                subscribeString!!.length,
                subscribeString,
                context
            )
        )
        val amountString =
            " $price" + context?.resources?.getString(R.string.per_month)
        finalString.append(spanText(primaryColor, 0, amountString.length, amountString))
        return finalString
    }

    fun formatMonthlyButtonWithIntroductoryPrice(
        context: Context?,
        price: String,
        introductoryPrice: String,
        primaryColor: Int,
        secondaryColor: Int,
        introductoryPriceColor: Int
    ): SpannableStringBuilder {
        val finalString = SpannableStringBuilder()
        val subscribeString = context?.resources?.getString(R.string.subscribe)
        finalString.append(
            spanWithSemiBoldText(
                secondaryColor,
                0,
                subscribeString!!.length,
                subscribeString,
                context
            )
        )
        // Starting the strike span at 1 leaves the leading space unstruck, so only the regular
        // price is crossed out before the introductory price that follows in
        // introductoryPriceColor.
        val originalAmountString = " $price"
        finalString.append(
            spanWithStrikeText(
                secondaryColor,
                1,
                originalAmountString.length,
                originalAmountString,
                context
            )
        )

        val amountString = " $introductoryPrice" +
                context?.resources?.getString(R.string.per_month)
        finalString.append(spanText(introductoryPriceColor, 0, amountString.length, amountString))
        return finalString
    }

    fun formatYearlyButton(
        context: Context?,
        currencyCode: String,
        price: String,
        originalPrice: Long,
        primaryColor: Int,
        secondaryColor: Int
    ): SpannableStringBuilder {
        // Divides by 12,000,000 and keeps two decimals: originalPrice 59990000 gives 4.9991...,
        // formatted as "5.00". String.format uses the default locale, so the decimal separator may
        // be a comma.
        val pricePerMonth = String.format("%.2f", originalPrice / 12000000.0)
        val finalString = SpannableStringBuilder()
        val subscribeString = context?.resources?.getString(R.string.subscribe)
        finalString.append(
            spanWithSemiBoldText(
                secondaryColor,
                0,
                subscribeString!!.length,
                subscribeString,
                context
            )
        )
        val amountString =
            " $price" + context?.resources?.getString(R.string.per_year)
        finalString.append(spanText(primaryColor, 0, amountString.length, amountString))
        // Per-month hint in parentheses: currency "USD" and pricePerMonth "5.00" give " ($5.00"
        // plus the per_month text plus ")", in the normal style and secondaryColor.
        val perMonthText = " (" + getCurrencySymbol(currencyCode) + pricePerMonth +
                context?.resources?.getString(R.string.per_month) + ")"
        finalString.append(
            spanWithNormalText(
                secondaryColor,
                0,
                perMonthText.length,
                perMonthText,
                context
            )
        )
        return finalString
    }

    fun formatYearlyButtonWithIntroductoryPrice(
        context: Context?,
        currencyCode: String,
        price: String,
        yearlyPrice: String,
        introductoryPrice: Long,
        primaryColor: Int,
        secondaryColor: Int,
        introductoryPriceColor: Int
    ): SpannableStringBuilder {

        // Here the monthly figure comes from introductoryPrice, not from price: 29990000 gives
        // 2.4991..., shown as "2.50".
        val pricePerMonth = String.format("%.2f", introductoryPrice / 12000000.0)

        val finalString = SpannableStringBuilder()
        val subscribeString = context?.resources?.getString(R.string.subscribe)
        finalString.append(
            spanWithSemiBoldText(
                secondaryColor,
                0,
                subscribeString!!.length,
                subscribeString,
                context
            )
        )

        // Regular price struck through from index 1, then yearlyPrice with the per_year text in
        // introductoryPriceColor, so the text reads label, old price, new price, monthly hint.
        val originalAmountString = " $price"
        finalString.append(
            spanWithStrikeText(
                secondaryColor,
                1,
                originalAmountString.length,
                originalAmountString,
                context
            )
        )

        val amountString =
            " $yearlyPrice" + context?.resources?.getString(R.string.per_year)
        finalString.append(spanText(introductoryPriceColor, 0, amountString.length, amountString))

        val perMonthText = " (" + getCurrencySymbol(currencyCode) + pricePerMonth +
                context?.resources?.getString(R.string.per_month) + ")"
        finalString.append(
            spanWithNormalText(
                secondaryColor,
                0,
                perMonthText.length,
                perMonthText,
                context
            )
        )
        return finalString
    }

    fun getAppName(productSettings: ProductSettings): String {
        return productSettings.getStringProductSetting(ProductConfig.APP_NAME)
    }

    fun getBillingCycle(skuDetails: SKUDetail): String {

        // Compares the SKU's period string with the string form of SubscriptionPeriod.P1M and P1Y;
        // any other period yields an empty string.
        return when (skuDetails.subscriptionPeriod) {
            SubscriptionPeriod.P1M.toString() -> "monthly"
            SubscriptionPeriod.P1Y.toString() -> "annual"
            else -> ""
        }
    }

    fun getPrice(skuDetails: SKUDetail): String? {
        // The return type is nullable; the introductory price is chosen only when
        // isPriceIntroductory accepts the SKU, otherwise the regular price is returned.
        return if (isPriceIntroductory(skuDetails)) {
            skuDetails.introductoryPrice
        } else
            skuDetails.price
    }

    fun getPurchaseErrorMessage(errorCode: Int?): String {
        // Each known purchase code maps to "error_code : <code> <message>", e.g. the user-canceled
        // code gives its number followed by the text of PurchaseErrorMessage.USER_CANCELED. Codes
        // with no branch give an empty string, and if two codes share a value the first branch
        // wins.
        return when (errorCode) {
            PurchaseFailureCodes.SERVICE_TIMEOUT.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.SERVICE_TIMEOUT.errorMessage}"
            PurchaseFailureCodes.FEATURE_NOT_SUPPORTED.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.FEATURE_NOT_SUPPORTED.errorMessage}"
            PurchaseFailureCodes.SERVICE_DISCONNECTED.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.SERVICE_DISCONNECTED.errorMessage}"
            PurchaseFailureCodes.USER_CANCELED.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.USER_CANCELED.errorMessage}"
            PurchaseFailureCodes.SERVICE_UNAVAILABLE.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.SERVICE_UNAVAILABLE.errorMessage}"
            PurchaseFailureCodes.BILLING_UNAVAILABLE.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.BILLING_UNAVAILABLE.errorMessage}"
            PurchaseFailureCodes.ITEM_UNAVAILABLE.purchaseCode ->
                "error_code : $errorCode${PurchaseErrorMessage.ITEM_UNAVAILABLE.errorMessage}"
            PurchaseFailureCodes.DEVELOPER_ERROR.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.DEVELOPER_ERROR.errorMessage}"
            PurchaseFailureCodes.ERROR.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.ERROR.errorMessage}"
            PurchaseFailureCodes.ITEM_ALREADY_OWNED.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.ITEM_ALREADY_OWNED.errorMessage}"
            PurchaseFailureCodes.ITEM_NOT_OWNED.purchaseCode ->
                "error_code : $errorCode ${PurchaseErrorMessage.ITEM_NOT_OWNED.errorMessage}"
            else -> ""
        }
    }

    fun isPriceIntroductory(skuDetail: SKUDetail?): Boolean {
        return if (skuDetail != null){
            // True only for a non-null SKU that has a non-empty introductory price and a currency
            // code other than "INR", so for "INR" getPrice always falls back to the regular price.
            if(!skuDetail.introductoryPrice.isNullOrEmpty() && skuDetail.priceCurrencyCode != "INR") true else false
        }else
            false
    }

    /**
     * Opens the given URL in an external viewer, if it is not blank
     */
    fun openURL(view: View, url: String) {

        if (!url.isBlank()) {

            // Blank or whitespace-only URLs do nothing. Starting from the application context
            // needs FLAG_ACTIVITY_NEW_TASK because that context is not an Activity; if no app can
            // handle the URI, startActivity throws ActivityNotFoundException, which this method
            // does not catch.
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                view.context.applicationContext.startActivity(this)
            }
        }
    }

    fun privacyText(
        context: Context?,
        productSettings: ProductSettings,
        primaryColor: Int,
        secondaryColor: Int,
        csLicenceAgreement: ClickableSpan,
        csPrivacyPolicy: ClickableSpan
    ): SpannableStringBuilder {
        val finalString = SpannableStringBuilder()
        // The sentence is built as restore_purchase_message with the app name filled in, then the
        // licence link, the "and" word and the privacy link; the licence and "and" pieces carry a
        // trailing space so the next word is separated.
        var message = context?.resources?.getString(
            R.string.restore_purchase_message,
            getAppName(productSettings)
        ) + ""
        finalString.append(spanText(primaryColor, 0, message.length, message))

        val licenceString = context?.resources?.getString(R.string.licence_agreement) + ' '
        // The licence text carries both the caller's ClickableSpan and secondaryColor over its
        // whole length, including the trailing space.
        finalString.append(
            spanWithHyperLinkText(
                secondaryColor,
                0,
                licenceString.length,
                licenceString,
                csLicenceAgreement
            )
        )


        val andString = context?.resources?.getString(R.string.and) + ' '
        finalString.append(spanText(primaryColor, 0, andString.length, andString))
        // context must be non-null: privacyString!! below throws otherwise, even though the
        // earlier pieces tolerate null.
        val privacyString = context?.resources?.getString(R.string.privacy_notice)
        finalString.append(
            spanWithHyperLinkText(
                secondaryColor, 0, privacyString!!.length,
                privacyString, csPrivacyPolicy
            )
        )

        return finalString
    }

    /**
     * Colors content[start, end) with an exclusive-exclusive span, so text inserted right at
     * either edge does not take the color; callers pass 0 and the length to color the whole piece.
     */
    fun spanText(@ColorInt color: Int, start: Int, end: Int, content: String): SpannableString {
        val colorSpan = ForegroundColorSpan(color)
        val ss = SpannableString(content)
        ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun spanWithHyperLinkText(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        content: String,
        cs: ClickableSpan
    ): SpannableString {
        // The clickable span and the color cover the same range, so the whole link text reacts to
        // the caller's ClickableSpan and shows the given color.
        val ss = SpannableString(content)
        ss.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss

    }

    fun spanWithBoldText(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        content: String,
        context: Context?
    ): SpannableString {
        val ss = SpannableString(content)
        // TextAppearanceSpan reads the style through the context's styled attributes, so context
        // must be non-null here and in the other style helpers.
        ss.setSpan(
            TextAppearanceSpan(context, R.style.MFE_TextViewBoldStyle),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss

    }

    fun spanWithSemiBoldText(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        content: String,
        context: Context?
    ): SpannableString {
        val ss = SpannableString(content)
        // Semi-bold style plus color; the subscribe label in every format method uses this.
        ss.setSpan(
            TextAppearanceSpan(context, R.style.MFE_TextViewSemiBoldStyle),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun spanWithStrikeText(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        content: String,
        context: Context?
    ): SpannableString {
        val ss = SpannableString(content)
        // Strike, semi-bold style and color all share one range, so callers that start at 1 leave
        // the leading space plain in every respect.
        ss.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            TextAppearanceSpan(context, R.style.MFE_TextViewSemiBoldStyle),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun spanWithNormalText(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        content: String,
        context: Context?
    ): SpannableString {
        val ss = SpannableString(content)
        // Regular style plus color, used for the per-month hint in both yearly formats.
        ss.setSpan(
            TextAppearanceSpan(context, R.style.MFE_TextViewStyle),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }
}
