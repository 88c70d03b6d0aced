/*
 * Contract for subscription and package details supplied as JSON text; package JSON may be null,
 * and either getter may return null.
 */
package com.android.mcafee.subscription

interface Subscription {
    fun updateSubscriptionData(sdJson : String)
    fun updatePackageInfo(piJson: String?)
    fun getSubscriptionType() : String
    fun isSubscriptionActive() : Boolean
    fun isSubscriptionExpired() : Boolean
    fun isSubscriptionFree() : Boolean
    fun getDeviceLicenseCount() : Int
    fun getSubscriptionData() : SubscriptionData?
    fun getPackageInfo() : PackageInfo?
}
