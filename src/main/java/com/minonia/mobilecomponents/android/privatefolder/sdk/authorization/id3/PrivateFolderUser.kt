/*
 * Immutable pair of a user id and an optional email that defaults to an empty string.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

data class PrivateFolderUser(val userId: String, val email: String? = "")
