/*
 * ID restoration email entry with an exposed optional label and a required address, passing
 * enrollment id and date up to IDRestoration.
 */
package com.zenrivio.sdk.dwm.idrestoration.model

import com.google.gson.annotations.Expose

class IDRestorationEmail(
    @Expose val label: String? = null,
    @Expose val emailAddress: String,
    enrollmentId: String? = null,
    date: String? = null
) : IDRestoration(enrollmentId, date)
