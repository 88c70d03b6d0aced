/*
 * Counts the contacts on the device for each account type and reports the totals as analytics
 * events. trackContactDetails gets every account from the account helper and groups the accounts
 * by type into a map. For each account it queries the contacts provider for raw contacts and
 * checks each one for a photo row. It then tags one event per account type with the account count,
 * contact count and photo count. The class holds no mutable state of its own, so repeated calls
 * query the provider again each time.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.accounts.Account;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContactAnalyticHandler {

    /**
     * Tag passed to the logger when a contacts query fails.
     */
    public static final String LOG_TAG = "ContactAnalyticHandler";

    @Inject
    public ContactAnalyticHandler(Context context, AnalyticsService analytics,
            AndroidAccountHelper androidAccountHelper, Log log) {
        mContext = context;
        mAnalytics = analytics;
        mAndroidAccountHelper = androidAccountHelper;
        mLog = log;
    }
    private final Context mContext;

    private final AnalyticsService mAnalytics;

    private final AndroidAccountHelper mAndroidAccountHelper;

    private final Log mLog;

    /**
     * Track Accounts and the no of contacts in them, How many contacts have pictures associated with them
     **/
    public void trackContactDetails() {

        // If there are no accounts, the map comes back empty and no event is tagged.
        Account[] mAccounts = getAccounts();
        Map<String, ContactAnalyticsInfo> contactDetails = getContactDetailsFromAccounts(mAccounts);
        if (contactDetails != null && !contactDetails.isEmpty()) {
            Set<Map.Entry<String, ContactAnalyticsInfo>> entries = contactDetails.entrySet();
            // One analytics event is sent per distinct account type. Accounts that share a type
            // are reported together as a single event, with their totals summed.
            for (Map.Entry<String, ContactAnalyticsInfo> entry : entries) {
                Map<String, String> eventAttributes = new HashMap<>();
                ContactAnalyticsInfo value = entry.getValue();
                eventAttributes.put("Account Type", value.getAccountType());
                eventAttributes.put("Account Count", String.valueOf(value.getAccountCount()));
                eventAttributes.put("Contact Count", String.valueOf(value.getContactsCount()));
                eventAttributes.put("Contacts With Pictures", String
                        .valueOf(value.getContactsPictureCount()));
                mAnalytics.tagEvent(AnalyticsEventConstants.EVENT_CONTACT_COUNT, eventAttributes);
            }
        }
    }

    private Account[] getAccounts() {
        return mAndroidAccountHelper.getAllAccounts();
    }

    /**
     * Groups accounts by their type string. The first account of a type creates an entry, and each
     * later account of that type replaces the entry with summed values. For example, two accounts
     * of type "x" with 10 and 5 contacts end as one entry: accountCount 2, contactsCount 15.
     */
    private Map<String, ContactAnalyticsInfo> getContactDetailsFromAccounts(Account[] mAccounts) {
        Map<String, ContactAnalyticsInfo> contactDetails = new HashMap<>();
        for (Account mAccount : mAccounts) {
            if (contactDetails.containsKey(mAccount.type)) {
                ContactAnalyticsInfo contactAnalyticsInfo = contactDetails.get(mAccount.type);
                contactAnalyticsInfo = getUpdatedContactInfo(mAccount, contactAnalyticsInfo);
                contactDetails.put(mAccount.type, contactAnalyticsInfo);
            } else {
                ContactAnalyticsInfo contactAnalyticsInfo = constructContactInfo(mAccount);
                contactDetails.put(mAccount.type, contactAnalyticsInfo);
            }
        }
        return contactDetails;
    }

    /**
     * Adds one account's counts to the running totals and returns a new object rather than
     * changing the old one. For example, an existing entry of 1 account, 10 contacts and 3 photos
     * plus an account with 5 contacts and 2 photos gives 2, 15 and 5.
     */
    private ContactAnalyticsInfo getUpdatedContactInfo(Account pAccount, ContactAnalyticsInfo pContactAnalyticsInfo) {
        int[] contactDetails = getContactsInfomation(pAccount);
        int contactsCount = contactDetails[0];
        int contactsPictureCount = contactDetails[1];
        contactsCount += pContactAnalyticsInfo.getContactsCount();
        contactsPictureCount += pContactAnalyticsInfo.getContactsPictureCount();
        int accountCount = pContactAnalyticsInfo.getAccountCount() + 1;
        return new ContactAnalyticsInfo(pAccount.type, accountCount, contactsCount, contactsPictureCount);
    }

    /**
     * Starts the running totals for the first account of a type, with an account count of 1.
     */
    private ContactAnalyticsInfo constructContactInfo(Account mAccount) {
        int[] contactDetails = getContactsInfomation(mAccount);
        int contactsCount = contactDetails[0];
        int contactsPictureCount = contactDetails[1];
        ContactAnalyticsInfo contactAnalyticsInfo = new ContactAnalyticsInfo();
        contactAnalyticsInfo.setAccountCount(1);
        contactAnalyticsInfo.setAccountType(mAccount.type);
        contactAnalyticsInfo.setContactsCount(contactsCount);
        contactAnalyticsInfo.setContactsPictureCount(contactsPictureCount);
        return contactAnalyticsInfo;
    }

    /**
     * Returns a two-element array: index 0 holds the raw contacts of this account that have a
     * non-null contact id, and index 1 holds how many of those have a photo. If the cursor is
     * null, both values are 0. On any exception the error is logged and the counts reached so far
     * are returned, so the photo count can be partial.
     */
    public int[] getContactsInfomation(Account account) {
        int contactCount = 0;
        int rawContactsWithPicCount = 0;
        Cursor cursor = null;
        try {
            String[] projection = new String[] { ContactsContract.RawContacts._ID };

            // Matches raw contacts by both account type and account name. Both values are bound
            // through selectionArgs rather than built into the SQL text.
            String selection =
                    new StringBuilder(ContactsContract.RawContacts.ACCOUNT_TYPE).append("=? and ").append(
                            ContactsContract.RawContacts.ACCOUNT_NAME).append("=? and ").append(
                            ContactsContract.RawContacts.CONTACT_ID + " is not null").toString();
            String[] selectionArgs = new String[] { account.type, account.name };

            cursor = mContext.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, projection,
                    selection, selectionArgs, null);

            if (cursor != null) {
                // The total comes from the cursor size, before any rows are read. It therefore
                // stays set even if a later photo lookup throws.
                contactCount = cursor.getCount();
                String rawContactId;
                while (cursor.moveToNext()) {
                    rawContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    // Runs one extra provider query per raw contact, so the cost grows with the
                    // number of contacts in the account.
                    if (photoExistsForContact(rawContactId)) {
                        rawContactsWithPicCount++;
                    }
                }
            }
        } catch (Exception e) {
            mLog.e(LOG_TAG, "Failed to getContactsInformation", e, new Object[0]);
        } finally {
            if (cursor != null) {
                // The cursor is closed in finally, so it is released whether the loop finishes,
                // throws, or the query returns no rows.
                cursor.close();
            }
        }
        return new int[] { contactCount, rawContactsWithPicCount };
    }

    /**
     * Returns true if at least one Data row has the given id in its CONTACT_ID column and the
     * photo MIME type. The method does not catch exceptions, so a failure here goes up to
     * getContactsInfomation, which catches and logs it.
     */
    private boolean photoExistsForContact(final String rawContactId) {
        Cursor cursor = null;
        try {
            String selection = new StringBuilder(ContactsContract.Data.CONTACT_ID + "=? AND ").append(
                    ContactsContract.Data.MIMETYPE + "=?").toString();
            String mimetype = ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE;
            String[] selectionArgs = new String[] { rawContactId, mimetype };

            String sortOrder = null;

            cursor = mContext.getContentResolver()
                    .query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, sortOrder);
            // Only checks whether a first row exists. A null cursor or an empty result both give
            // false.
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Running totals for one account type. The no-argument constructor plus setters are used for
     * the first account of a type, and the private constructor builds each updated total.
     */
    public static class ContactAnalyticsInfo {
        String accountType;

        int accountCount;

        int contactsCount;

        int contactsPictureCount;

        private ContactAnalyticsInfo(String accountType, int accountCount, int contactsCount, int contactsPictureCount) {
            this.accountType = accountType;
            this.accountCount = accountCount;
            this.contactsCount = contactsCount;
            this.contactsPictureCount = contactsPictureCount;
        }

        public ContactAnalyticsInfo() {
        }

        public int getAccountCount() {
            return accountCount;
        }

        public String getAccountType() {
            return accountType;
        }

        public int getContactsCount() {
            return contactsCount;
        }

        public int getContactsPictureCount() {
            return contactsPictureCount;
        }

        public void setAccountCount(int pAccountCount) {
            accountCount = pAccountCount;
        }

        public void setAccountType(String pAccountType) {
            accountType = pAccountType;
        }

        public void setContactsCount(int pContactsCount) {
            contactsCount = pContactsCount;
        }

        public void setContactsPictureCount(int pContactsPictureCount) {
            contactsPictureCount = pContactsPictureCount;
        }
    }
}
