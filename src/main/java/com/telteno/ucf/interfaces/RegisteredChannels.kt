package com.telteno.ucf.interfaces

import com.telteno.ucf.interfaces.errors.RequestError
import com.telteno.ucf.interfaces.shopping.ShoppingRatingLevel
import com.telteno.ucf.pedestal.interfaces.result.RequestResult

/** What the secure browsing channels report about the pages the user opens. */
object RegisteredChannels {

    /** Browsing protection verdict of a page. */
    sealed class Verdict {
        data object Safe : Verdict()
        data object Suspicious : Verdict()
        data object Malicious : Verdict()
        data object Unknown : Verdict()
    }

    /** Whether a page is a shopping site, with its rating. */
    sealed class ShoppingState {
        data class ShoppingSite(private val rating: ShoppingRatingLevel) : ShoppingState() {
            fun rating(): ShoppingRatingLevel = rating
        }

        data object NotShoppingSite : ShoppingState()
    }

    /** What the analysis of one page found; [siteFlag] marks a banking site, [details] is the transaction id. */
    data class Analysis(
        private val url: String,
        private val verdict: Verdict?,
        private val shoppingState: ShoppingState?,
        private val siteFlag: Boolean?,
        private val details: String?,
    ) {
        fun url(): String = url
        fun verdict(): Verdict? = verdict
        fun shoppingState(): ShoppingState? = shoppingState
        fun siteFlag(): Boolean? = siteFlag
        fun details(): String? = details
    }

    /** Steps of the analysis of one accessibility event. */
    sealed class EventAnalysis {
        data object Checking : EventAnalysis()
        data object Empty : EventAnalysis()
        data object NotInMainView : EventAnalysis()
        data object Failed : EventAnalysis()

        data class CheckingUrl(private val url: String) : EventAnalysis() {
            fun url(): String = url
        }

        data class Complete(
            private val url: String,
            private val result: RequestResult<Analysis, RequestError>,
        ) : EventAnalysis() {
            fun url(): String = url
            fun result(): RequestResult<Analysis, RequestError> = result
        }
    }
}
