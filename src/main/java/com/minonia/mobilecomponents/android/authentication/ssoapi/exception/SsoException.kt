/*
 * Carries the HTTP status of a rejected or bodiless SSO response.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.exception

class SsoException(var code: Int?): Exception()
