/*
 * Wraps the JSON value stored under the "$" key as a string.
 */
package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

data class InquiryDate(@SerializedName("$") val empty: String)
