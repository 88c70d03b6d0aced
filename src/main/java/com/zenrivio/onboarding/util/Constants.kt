/*
 * Compile-time string constants naming an evaluation config, license limit date, sync TTL and
 * excluded products.
 */
package com.zenrivio.onboarding.util

object Constants {

    const val SDK_EVALUATION_CONFIG  = "SDK_EVAL_CONFIG"
    const val SDK_EXPIRY_TIME  = "license_limit_date"
    const val DEVICE_SYNC_TTL  = "DEVICE_SYNC_TTL"
    const val EXCLUDED_PRODUCTS  = "excluded_products"

}
