/*
 * A closed set of inappropriate-use alert categories; because each is a data object in a sealed
 * class, every category is a singleton and a when over them can be exhaustive.
 */
package com.telteno.sdk.fssdk

sealed class InappropriateUseAlertCategory {
    /**
     * Several topics pair a Severe object with a plain one, but NegativeSentiment has no Severe
     * pair.
     */
    data object ProfanitySevere : InappropriateUseAlertCategory()
    data object Profanity : InappropriateUseAlertCategory()
    data object SexuallyExplicitSevere : InappropriateUseAlertCategory()
    data object SexuallyExplicit : InappropriateUseAlertCategory()
    data object SexuallyExplicitEmoji : InappropriateUseAlertCategory()
    data object NegativeSentiment : InappropriateUseAlertCategory()
    data object IntoleranceSevere : InappropriateUseAlertCategory()
    data object Drugs : InappropriateUseAlertCategory()
    data object DrugsSevere : InappropriateUseAlertCategory()
    data object Intolerance : InappropriateUseAlertCategory()
}
