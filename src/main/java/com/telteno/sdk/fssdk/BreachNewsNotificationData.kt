package com.telteno.sdk.fssdk

/**
 * Contains the breach news notification data.
 */
sealed class BreachNewsNotificationData : NotificationData() {

    /**
     * Breach news article alert notification data.
     *
     * @property breachNewsArticleID Identifies a breach news article that is related to the recipient.
     */
    data class BreachNewsArticleAlert(
        val breachNewsArticleID: BreachNewsArticleID
    ) : BreachNewsNotificationData()

}
