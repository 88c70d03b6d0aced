/*
 * Marker interface with no members, implemented by enrollment models such as IDRestoration.
 */
package com.zenrivio.sdk.dwm.model

interface Enrollment
