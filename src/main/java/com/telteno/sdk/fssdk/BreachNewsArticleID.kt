/*
 * Wraps a news article's identifier string; realID returns it unchanged.
 */
package com.telteno.sdk.fssdk

data class BreachNewsArticleID(
    internal val value: String
): EphemeralIdentifier() {

    override val realID: String
        get() = value

    /**
     * Both factories wrap their argument unchanged, so equal text from a notification or a realID
     * gives equal IDs.
     */
    companion object: EphemeralIdentifier.DeserializingCompanion<BreachNewsArticleID>(BreachNewsArticleID(value = "")) {
        override fun createInstance(realID: String): BreachNewsArticleID {
            return BreachNewsArticleID(value = realID)
        }
        fun fromNotificationString(value: String): BreachNewsArticleID {
            return BreachNewsArticleID(value = value)
        }
    }
}
