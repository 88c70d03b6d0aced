package com.zenrivio.utils.phone.contacts;

import android.content.Context;

/** Makes the {@link ContactsInfo} of a context. */
public final class ContactsInfoFactory {

    private ContactsInfoFactory() {
    }

    public static ContactsInfo create(Context context) {
        return new ContactsInfo(context);
    }
}
