package com.android.mcafee.activation.subscription

/**
 * The common texts of the subscription intro screen for the user's type: the title and
 * call-to-action button string resource ids, and whether the payment info is shown.
 */
data class SubscriptionIntroUiData(
    val title: Int,
    val btnText: Int,
    val showPaymentInfo: Boolean = true
) {
    /** The call-to-action text, the same string resource as [btnText]. */
    val ctaText: Int
        get() = btnText
}
