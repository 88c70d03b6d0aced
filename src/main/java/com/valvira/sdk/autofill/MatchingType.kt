/*
 * Lists the two values a DomainData's matchingType can hold.
 */
package com.valvira.sdk.autofill

enum class MatchingType {
    APPLICATION,
    DOMAIN_MAP
}
