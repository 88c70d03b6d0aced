/*
 * Lists five flow kinds, whose names and ordinals follow declaration order.
 */
package com.android.mcafee.common.utils

enum class FlowType {
    ONBOARDING,
    VPN,
    WIFI,
    AV,
    AV_CELEBRATION
}
