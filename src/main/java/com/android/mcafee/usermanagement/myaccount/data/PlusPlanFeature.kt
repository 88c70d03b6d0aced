package com.android.mcafee.usermanagement.myaccount.data

/**
 * The benefits of the plus plan that have a learn-more page, with the id each entry carries.
 */
enum class PlusPlanFeature(val plusPlanType: Int) {
    CREDIT_FREEZE(1),
    IDENTITY_THEFT(2)
}
