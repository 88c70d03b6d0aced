package com.zenrivio.utils.phone.contacts;

import android.content.Context;

/** Gives the {@link ContactsHelper} of the app. */
public final class ContactsHelperFactory {

    private static ContactsHelper sInstance;

    private ContactsHelperFactory() {
    }

    public static synchronized ContactsHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ContactsHelper(context);
        }
        return sInstance;
    }
}
