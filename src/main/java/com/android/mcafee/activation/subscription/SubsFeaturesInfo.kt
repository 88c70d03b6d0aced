/*
 * Mutable pair of a feature's title text and its drawable icon id.
 */
package com.android.mcafee.activation.subscription

class SubsFeaturesInfo(
    var title: String,
    var iconId: Int
)
