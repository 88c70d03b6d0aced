package com.ixsarix.backup;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.AccountInfo;

import java.util.Vector;

/**
 * Contact lookups on the device's contacts (ContactsContract) and the accounts contacts can be
 * kept under.
 */
public final class ContactAccounts {

    /** The device's own contacts (no account): the empty name and type. */
    public static final String phoneAccountName = "";
    public static final String phoneAccountType = "";

    private ContactAccounts() {
    }

    /** The contacts whose phone number matches; column 0 is the display name. */
    public static Cursor lookupByNumber(ContentResolver resolver, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        return resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
    }

    /**
     * The accounts contacts can be restored to: the phone itself (under its shown name) first,
     * then the accounts on the device.
     */
    public static Vector<AccountInfo> getAccounts(Context context) {
        Vector<AccountInfo> accounts = new Vector<AccountInfo>();
        accounts.add(new AccountInfo(context.getString(R.string.ws_contact2_phone_account_name), phoneAccountType));
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                accounts.add(new AccountInfo(account.name, account.type));
            }
        } catch (SecurityException e) {
            // accounts not readable: the phone only
        }
        return accounts;
    }
}
