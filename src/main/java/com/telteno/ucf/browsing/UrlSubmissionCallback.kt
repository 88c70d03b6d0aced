/*
 * Reports one shopping event per change of rated URL, choosing the harmful event for
 * SHOPPING_RATING_1 and the popup event otherwise.
 */
package com.telteno.ucf.browsing

import com.telteno.ucf.interfaces.shopping.ShoppingRating
import com.telteno.ucf.pedestal.interfaces.EventReporter

/**
 * Reports a shopping protection event once for each newly rated URL.
 */
class UrlSubmissionCallback(
        private val service: EventReporter
) {
    /**
     * Only the immediately previous URL is remembered, so the sequence A, B, A reports three
     * times.
     */
    private var lastUrl: String = ""

    fun onUrlRated(url: String, rating: ShoppingRating?) {
        // Ordinal plus one as text, e.g. ordinal 0 gives 1; a null rating gives the string null.
        val trustworthiness = rating?.let { it.ordinal + 1 }.toString()

        if (this.lastUrl != url) {
            this.lastUrl = url
            if (rating == ShoppingRating.SHOPPING_RATING_1) {
                service.report("shopping_protection_block_page_harmful_event",
                        service.params(
                                "url", this.lastUrl,
                                "trustworthiness", trustworthiness
                        ), null, true)
            } else {
                service.report("shopping_protection_popup_event",
                        service.params(
                                "url", this.lastUrl,
                                "trustworthiness", trustworthiness
                        ), null, false)
            }

        }
    }
}
