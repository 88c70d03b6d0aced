/*
 * Callback that receives either a failure exception or a success response of type T.
 */
package com.minonia.android.cloud.sdk.model.callback

interface Result<T> {
    fun failure(ex: Exception)
    fun success(response: T)
}
