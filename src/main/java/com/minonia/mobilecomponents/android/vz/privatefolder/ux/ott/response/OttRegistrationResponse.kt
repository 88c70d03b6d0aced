/*
 * Plain holder for a registration result's user id, type, status code and status message.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response

class OttRegistrationResponse {
    var userId: String? = null
    var type: String? = null
    var statusCode: String? = null
    var statusMsg: String? = null
}
