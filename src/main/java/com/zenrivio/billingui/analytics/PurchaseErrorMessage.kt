/*
 * Readable text for each purchase failure, read through errorMessage. The entry names are those of
 * Play Billing response codes other than OK, so a code's constant name can select its entry.
 */
package com.zenrivio.billingui.analytics

/**
 * The text reported with each purchase failure code (see PurchaseFailureCodes).
 */
enum class PurchaseErrorMessage(val errorMessage: String) {
    /**
     * The texts are fixed English strings, not string resources, so they read the same in every
     * locale.
     */
    SERVICE_TIMEOUT("The request has reached the maximum timeout before the store responds"),
    FEATURE_NOT_SUPPORTED("The requested feature is not supported by the store on this device"),
    SERVICE_DISCONNECTED("The app is not connected to the store service"),
    USER_CANCELED("The user cancelled the purchase"),
    SERVICE_UNAVAILABLE("The store service is currently unavailable"),
    BILLING_UNAVAILABLE("Billing is not available for this account or country"),
    ITEM_UNAVAILABLE("The requested product is not available for purchase"),
    DEVELOPER_ERROR("The purchase request was not valid"),
    ERROR("A fatal error occurred during the purchase"),
    ITEM_ALREADY_OWNED("The item is already owned"),
    ITEM_NOT_OWNED("The item is not owned")
}
