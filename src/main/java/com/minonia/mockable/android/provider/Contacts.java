/*
 * Exposes two static members of the platform's ContactsContract.Contacts, the contacts content URI
 * and the photo stream lookup, as instance methods that a subclass or test double can replace.
 */
package com.minonia.mockable.android.provider;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;

import javax.inject.Inject;

public class Contacts {

    @Inject
    public Contacts() {
        // Required for dagger
    }

    public Uri getContentUri() {
        return android.provider.ContactsContract.Contacts.CONTENT_URI;
    }

    /**
     * The result comes straight from the platform call, including a null result when it gives one.
     */
    public InputStream openContactPhotoInputStream(ContentResolver cr, Uri contactUri) {
        return android.provider.ContactsContract.Contacts.openContactPhotoInputStream(cr, contactUri);
    }
}
