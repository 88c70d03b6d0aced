/*
 * Enumerates three subscription types; declaration order fixes each constant's ordinal.
 */
package com.pelvatix.neon.features

enum class NeonSubscriptionType {
    BASIC_DS,
    PREMIUM_DS,
    IDS
}
