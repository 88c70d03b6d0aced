/*
 * Mutable data holder pairing an integer limit with an optional string of excluded country codes.
 */
package com.zenrivio.onboarding.util

data class DWMAssetRestrictions(var limit: Int, var excludedCountryCodes: String?)
