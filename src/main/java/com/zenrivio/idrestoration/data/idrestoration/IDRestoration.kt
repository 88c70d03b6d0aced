/*
 * Base restoration type whose enrollment id and date start null and can be changed.
 */
package com.zenrivio.idrestoration.data.idrestoration

abstract class IDRestoration {
    var enrollmentId: String? = null
    var date: String? = null
}
