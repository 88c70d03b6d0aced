/*
 * Receives the count produced by the VSMRepository insight range queries.
 */
package com.zenrivio.android.sdk.commondb

import androidx.annotation.Keep

@Keep
interface InsightCallback {
    fun onResult(count: Int)
}
