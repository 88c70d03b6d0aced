/*
 * Groups an enrollment's assets and meta list with its ID, type, status and date.
 */
package com.zenrivio.sdk.dwm.asset.model.response

data class Data(
    val assets: Assets,
    val date: String,
    val enrollmentID: String,
    val enrollmentMeta: List<EnrollmentMeta>,
    val enrollmentType: String,
    val status: String
)
