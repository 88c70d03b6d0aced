/*
 * String keys for billing UI data (restore flag, selected plan, trigger, SKU details, payment
 * params, billing results, privacy and licence URLs), plus OK set to 0 and a Long delay of 10000.
 */
package com.zenrivio.billingui.utils

const val KEY_IS_RESTORE_PURCHASE = "is_restore_purchase"
const val KEY_SELECTED_PLAN = "selected_plan"
const val KEY_TRIGGER = "trigger"
const val KEY_SKU_DETAILS = "sku_details"

const val BILLING_PRODUCT_LIST = "productList"
const val BILLING_PURCHASED_PRODUCT = "purchaseProduct"
const val BILLING_PURCHASED_PRODUCT_LIST = "purchaseProductList"
const val BILLING_RESPONSE_CODE = "billingResponseCode"
const val PRIVACY_URL_KEY = "Privacy_URL"
const val LICENCE_URL_KEY = "Licence_URL"

const val PAYMENT_PARAMS = "payment_params"

const val OK = 0

const val PAYMENT_TRIGGER = "payment_trigger"
const val ACKNOWLEDGE_CALL_DELAY = 10000L
