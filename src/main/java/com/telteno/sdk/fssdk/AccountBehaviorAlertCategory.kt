/*
 * A closed set of four account-behavior alert kinds; because the class is sealed, a when over it
 * can be exhaustive.
 */
package com.telteno.sdk.fssdk

sealed class AccountBehaviorAlertCategory {
    data object HackedAccountSelfPost : AccountBehaviorAlertCategory()
    data object HackedAccountIncomingPost : AccountBehaviorAlertCategory()
    data object RiskyNameChange : AccountBehaviorAlertCategory()
    data object RiskyImageChange : AccountBehaviorAlertCategory()
}
