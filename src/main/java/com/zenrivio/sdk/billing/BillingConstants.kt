/*
 * Gathers the string keys for billing products, purchases, analytics triggers and activity
 * references, together with numeric proration mode codes and a scheduler delay.
 */
package com.zenrivio.sdk.billing

/**
 * Being internal, these constants are visible only within the same module.
 */
internal object BillingConstants {
    const val BILLING_PRODUCT_ID = "productId"
    const val BILLING_PRODUCT_IDS = "productIds"
    const val BILLING_PRODUCT_LIST = "productList"
    const val BILLING_PRODUCT_TYPE = "type"
    const val BILLING_SUBS = "subs"
    const val BILLING_PURCHASED_PRODUCT = "purchaseProduct"
    const val BILLING_PURCHASED_PRODUCT_LIST = "purchaseProductList"
    const val BILLING_OLD_PRODUCT_ID = "oldProductId"
    const val BILLING_OLD_PRODUCT_TOKEN = "oldProductIdToken"
    const val BILLING_PURCHASE_PRORATION_MODE = "purchaseProrationMode"
    const val BILLING_RESPONSE_CODE = "billingResponseCode"

    const val SHOW_ADVANCED_PLAN = "showAdvancedPlan"
    const val SHOW_DASHBOARD_BOTTOM_SHEET = "shouldShowDashboardBottomSheet"

    const val ANALYTICS_TRIGGER = "trigger"
    const val PAYMENT_PARAMS = "payment_params"
    const val PAYMENT_TRIGGER = "payment_trigger"

    const val ACTIVITY_REF = "activityRef"

    /**
     * The four mode codes are distinct integers from 1 to 4, so a value outside that range matches
     * none of them.
     */
    const val IMMEDIATE_WITH_TIME_PRORATION = 1
    const val IMMEDIATE_AND_CHARGE_PRORATED_PRICE = 2
    const val IMMEDIATE_WITHOUT_PRORATION = 3
    const val DEFERRED = 4

    const val NOTIFICATION_ID_GCO_ACKNOWLEDGEMENT = "gco_acknowledgement"
    const val GCO_ACK_DELAY_FOR_SCHEDULER: Long = 300000 // 5 minutes
}
