/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.telteno.ucf.services.b

class TrackingConstants {

    companion object
}
