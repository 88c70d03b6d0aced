/*
 * Exception carrying an optional numeric code and the parsed error entries.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.exception

import com.minonia.mobilecomponents.android.authentication.atpapi.errors.Error

class AtpException(var code: Int?, var listOfError: List<Error>?) : Exception()
