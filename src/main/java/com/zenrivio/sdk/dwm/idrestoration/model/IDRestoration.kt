/*
 * Open base for ID restoration enrollments, carrying a nullable enrollment id and date.
 */
package com.zenrivio.sdk.dwm.idrestoration.model

import com.zenrivio.sdk.dwm.model.Enrollment

open class IDRestoration(var enrollmentId: String?, var date: String?) : Enrollment
