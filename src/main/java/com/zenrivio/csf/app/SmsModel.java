package com.zenrivio.csf.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zenrivio.csf.frame.FirewallFrame;

import java.util.ArrayList;
import java.util.List;

/** The messages of the SMS inbox, newest first, with the sender's contact name when known. */
public class SmsModel extends BWImportModel<SmsEntry> {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    public SmsModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    @Override
    protected String getNumber(SmsEntry item) {
        return item.address;
    }

    @Override
    protected List<SmsEntry> loadItems() {
        List<SmsEntry> entries = new ArrayList<SmsEntry>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(INBOX,
                    new String[] { "address", "date", "body" }, null, null, "date DESC");
            while (cursor != null && cursor.moveToNext()) {
                SmsEntry entry = new SmsEntry();
                entry.address = cursor.getString(0);
                entry.date = cursor.getLong(1);
                entry.body = cursor.getString(2);
                entry.name = lookupName(entry.address);
                entries.add(entry);
            }
        } catch (RuntimeException e) {
            // no SMS permission: nothing to show
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }

    private String lookupName(String number) {
        if (number == null || number.length() == 0) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                    new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
            return (cursor != null && cursor.moveToFirst()) ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
