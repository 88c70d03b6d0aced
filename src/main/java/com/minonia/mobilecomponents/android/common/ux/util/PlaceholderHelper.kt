/*
 * Fills named placeholders in text with values from the app's string resources, using the Phrase
 * library. Both String-based methods return the input unchanged and log a warning when Phrase
 * rejects it. The resource-id overloads and applyApplicationLabel only load or read text and pass
 * it to those two methods, which hold all the substitution logic.
 */
package com.minonia.mobilecomponents.android.common.ux.util

import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.StringRes
import com.squareup.phrase.Phrase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class to resolve placeholders in the strings
 */
@Singleton
class PlaceholderHelper @Inject constructor(
    private val resources: Resources,
    private val log: Log,
) {
    /**
     * Resolve the application label placeholder in the string.
     *
     * @param original The string to replace the placeholder in.
     * @return The string with the placeholder resolved.
     */
    fun resolveApplicationLabel(original: String): String {
        // This is the strict path: put throws IllegalArgumentException when the text lacks
        // {application_label}, and format throws if the text holds any other key. For example,
        // "Hi" comes back as "Hi" with a warning.
        val label = resources.getString(R.string.commonux_application_label)
        var finalString = original
        try {
            finalString = Phrase.from(original).put(APPLICATION_LABEL_NAME, label).format().toString()
        } catch (e: IllegalArgumentException) {
            // finalString still holds the original here, because the assignment only completes
            // when Phrase succeeds.
            log.w(TAG, "No valid placeholders found in $finalString", e)
        }
        return finalString
    }

    /**
     * Resolve multiple optional placeholders in the string.
     *
     * @param original The string to replace the placeholders in.
     * @return The string with the placeholders resolved.
     */
    fun resolveOptionalPlaceholders(original: String): String {
        // putOptional skips keys the text does not contain, so text with any subset of the four
        // keys resolves. Phrase throws only on a malformed pattern or on a key outside these four.
        val label = resources.getString(R.string.commonux_application_label)
        val customerLabel = resources.getString(R.string.commonux_customer_label)
        val downLink = resources.getString(R.string.commonux_application_download_url)
        val webLink = resources.getString(R.string.commonux_application_web_url)

        var finalString = original
        try {
            finalString = Phrase.from(original)
                .putOptional(APPLICATION_LABEL_NAME, label)
                .putOptional(CUSTOMER_LABEL, customerLabel)
                .putOptional(APPLICATION_WEB_URL, webLink)
                .putOptional(APPLICATION_DOWNLOAD_URL, downLink)
                .format().toString()
        } catch (e: IllegalArgumentException) {
            log.w(TAG, "No valid placeholders found in $finalString", e)
        }
        return finalString
    }

    fun resolveApplicationLabel(@StringRes resId: Int): String {
        return resolveApplicationLabel(resources.getString(resId))
    }

    fun resolveOptionalPlaceholders(@StringRes resId: Int): String {
        return resolveOptionalPlaceholders(resources.getString(resId))
    }

    /**
     * A null view is ignored. Otherwise its text is resolved strictly and written back as a plain
     * String, which drops any styling spans.
     */
    fun applyApplicationLabel(textView: TextView?) {
        textView?.apply {
            text = resolveApplicationLabel(text.toString())
        }
    }

    /**
     * Keys are stored without braces, and Phrase matches them in the text as {application_label}
     * and so on.
     */
    companion object {
        private const val TAG = "PlaceholderHelper"
        private const val APPLICATION_LABEL_NAME = "application_label"
        private const val CUSTOMER_LABEL = "customer_label"
        private const val APPLICATION_WEB_URL = "application_web_url"
        private const val APPLICATION_DOWNLOAD_URL = "application_download_url"
    }
}
