/*
 * Network exception that adds a numeric error code; inherited equality still compares only class
 * and message, so the code is ignored.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.NetworkException

class DvException(
    val dvErrorCode: Int,
    errorMessage: String,
    cause: Exception? = null
) : NetworkException(errorMessage, cause)
