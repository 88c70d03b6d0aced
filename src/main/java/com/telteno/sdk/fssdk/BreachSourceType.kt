package com.telteno.sdk.fssdk

/**
 * A source type of the breach.
 */
sealed class BreachSourceType {
    /**
     * Each source type is a singleton, so instances can be compared by identity.
     */
    data object ComboList : BreachSourceType()
    data object Undisclosed : BreachSourceType()
    data object PublicPaste : BreachSourceType()
    data object Service : BreachSourceType()
}
