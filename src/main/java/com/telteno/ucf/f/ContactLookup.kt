/*
 * Checks whether a phone number belongs to a stored contact by querying the contacts provider's
 * phone-lookup filter when execute is called.
 */
package com.telteno.ucf.f

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.telteno.ucf.pedestal.usecase.UseCase

internal class ContactLookup(private val context: Context) : UseCase<String, Boolean>() {

    // True when the phone number matches at least one contact.
    private fun lookup(phone: String): Boolean {
        // Encoding keeps characters such as + or # inside the single path segment that the filter
        // URI expects.
        val uri: Uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(phone)
        )
        val projection: Array<out String> = arrayOf(
            ContactsContract.PhoneLookup._ID,
            ContactsContract.PhoneLookup.NUMBER,
            ContactsContract.PhoneLookup.DISPLAY_NAME
        )
        val cursor = context.contentResolver.query(uri, projection, null, null, null)
        // A null cursor counts as no match, and use closes a non-null cursor after the check.
        return cursor.use {
            it != null && it.moveToFirst()
        }
    }

    override fun execute(param: String): Boolean = lookup(param)

}
