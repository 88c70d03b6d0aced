package com.zenrivio.csf.app;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.utils.phone.contacts.ContactsHelper;

import java.util.ArrayList;
import java.util.List;

/** The contacts' phone numbers, by name. */
public class ContactsModel extends BWImportModel<ContactsHelper.ContactEntry> {

    public ContactsModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    @Override
    protected String getNumber(ContactsHelper.ContactEntry item) {
        return item.number;
    }

    @Override
    protected List<ContactsHelper.ContactEntry> loadItems() {
        List<ContactsHelper.ContactEntry> entries = new ArrayList<ContactsHelper.ContactEntry>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.TYPE },
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                ContactsHelper.ContactEntry entry = new ContactsHelper.ContactEntry();
                entry.id = cursor.getString(0);
                entry.name = cursor.getString(1);
                entry.number = cursor.getString(2);
                entry.numberType = cursor.getInt(3);
                entries.add(entry);
            }
        } catch (RuntimeException e) {
            // no contacts permission: nothing to import
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }
}
