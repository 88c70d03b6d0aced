/*
 * Supplies a request's OkHttp RequestBody through one get method.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body

import okhttp3.RequestBody

interface Body {
    fun get(): RequestBody
}
