/*
 * Lists the reasons a payment flow can start, each with a fixed source string, and is Parcelable
 * so a trigger can be passed inside Android bundles.
 */
package com.zenrivio.ispsdk

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class PaymentTrigger(val source: String) : Parcelable {
    SUBS_EXPIRED("subscription_ended"),
    TRIAL_EXPIRED("free_trial_ended"),
    MY_ACCOUNT("my_account"),
    DASHBOARD_CARD_SCREEN("dashboard_card_screen"),
    DASHBOARD_BANNER_SCREEN("dashboard_banner_screen"),
    MESSAGING_NOTIFICATION("push_message"),
    UPDATE_CARD("upgrade_card"),
    RESTORE_PURCHASE("restore_purchase"),
    MANUAL("manual"),
    VPN_UNLIMITED_OFFERING("vpn_unlimited_offering");
}
