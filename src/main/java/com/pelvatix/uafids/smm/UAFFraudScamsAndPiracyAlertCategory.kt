package com.pelvatix.uafids.smm

/**
 *  Represents the type of an alert related to a fraudulent scheme.
 *
 *      ScamsFakeCoupon. A fake coupon was detected  in social media content.
 *
 *
 *      ScamsGiveaway. A fraudulent giveaway or falsified contest was detected in social media
 *      content.
 *
 *
 *      ScamsMoneyFlipping. An unauthorized request for money was detected in social media
 *      content.
 *
 */
enum class UAFFraudScamsAndPiracyAlertCategory {
    /**
     * Adding, renaming or reordering constants changes the names and ordinals that valueOf, name
     * and ordinal report for this category.
     */
    ScamsFakeCoupon,
    ScamsGiveaway,
    ScamsMoneyFlipping
}
