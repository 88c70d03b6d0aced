/*
 * Read-only access to the OSG address and its accepted content type.
 */
package com.minonia.mobilecomponents.android.messageminder.osgapi

interface OsgConfigurable {
    val osgAddr: String
    val osgContentAccept: String
}
