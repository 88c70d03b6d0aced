package com.ixsarix.restore;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.activities.BackupListener;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.commands.RestoreCountCommand;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Restores contacts from a downloaded XML file of <Contact> elements (children Id, Name, Number,
 * Email, Notes) into the device's contacts, under the account chosen by the user (tag = account
 * name, attr = account type; none = the device's own contacts). A contact whose name and number
 * are already on the device is not written again.
 */
public final class ContactsRestore extends BaseRestore {

    enum XmlTags {Contact, Id, Name, Number, Email, Notes}

    private final Hashtable<XmlTags, String> fieldValues = new Hashtable<XmlTags, String>(6);
    private XmlTags currentTag;
    private boolean skipElement;
    private String accountName;
    private String accountType;

    public ContactsRestore(Context context, BackupListener listener) {
        super(context, listener);
        dataType = DataTypes.CONTACTS;
    }

    @Override
    void configureCountCommand(RestoreCountCommand countCmd) {
        // The c field asks the server to count the contacts.
        countCmd.putField(RestoreCountCommand.Keys.c.toString(), "1");
    }

    @Override
    void persistData(String fileName, String tag, String attr) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        accountName = tag;
        accountType = attr;
        InputStream in = null;
        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            in = new BufferedInputStream(context.openFileInput(fileName));
            parser.parse(in, this);
        } catch (Exception e) {
            Logger.error("ContactsRestore", "persistData()", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    private void persistCurrentContact() throws ParsingCancelledException {
        if (getRestoreState() == RestoreState.CANCELLING) {
            throw new ParsingCancelledException();
        }
        String name = fieldValues.get(XmlTags.Name);
        String number = fieldValues.get(XmlTags.Number);
        if (!TextUtils.isEmpty(name) && !isOnDevice(name, number)) {
            insertContact(name, number, fieldValues.get(XmlTags.Email), fieldValues.get(XmlTags.Notes));
        }
        itemsRestored++;
        notifyListener();
        reportProgress(totalItems + itemsRestored, totalItems * 2, 50, 100);
    }

    /** True when a contact of that name (and number, if any) is already on the device. */
    private boolean isOnDevice(String name, String number) {
        android.database.Cursor cursor = null;
        try {
            if (!TextUtils.isEmpty(number)) {
                cursor = com.ixsarix.backup.ContactAccounts.lookupByNumber(contentResolver, number);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        if (name.equals(cursor.getString(0))) {
                            return true;
                        }
                    }
                }
                return false;
            }
            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID},
                    ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name}, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Logger.error("ContactsRestore", "isOnDevice()", e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Writes one contact (a raw contact with its name, phone, e-mail and note rows). */
    private boolean insertContact(String name, String number, String email, String notes) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, TextUtils.isEmpty(accountName) ? null : accountName)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, TextUtils.isEmpty(accountType) ? null : accountType)
                .build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        addRow(ops, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.NUMBER,
                number, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        addRow(ops, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Email.ADDRESS,
                email, ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME);
        addRow(ops, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Note.NOTE,
                notes, null, 0);
        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);
            return true;
        } catch (Exception e) {
            Logger.error("ContactsRestore", "insertContact()", e);
            return false;
        }
    }

    /** Adds a data row of the raw contact inserted first, when the value is set. */
    private static void addRow(ArrayList<ContentProviderOperation> ops, String mimeType, String key, String value,
            String typeKey, int type) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ContentProviderOperation.Builder row = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType)
                .withValue(key, value);
        if (typeKey != null) {
            row.withValue(typeKey, type);
        }
        ops.add(row.build());
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        if (!skipElement && currentTag != null && currentTag != XmlTags.Contact) {
            String value = new String(ch, start, length);
            String old = fieldValues.get(currentTag);
            fieldValues.put(currentTag, old == null ? value.trim() : (old + value).trim());
        }
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, name, attributes);
        try {
            skipElement = false;
            currentTag = XmlTags.valueOf(TextUtils.isEmpty(localName) ? name : localName);
            if (currentTag == XmlTags.Contact) {
                fieldValues.clear();
            }
        } catch (Exception e) {
            skipElement = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        try {
            if (XmlTags.valueOf(TextUtils.isEmpty(localName) ? name : localName) == XmlTags.Contact) {
                try {
                    persistCurrentContact();
                } catch (ParsingCancelledException e) {
                    throw new SAXException(e);
                }
                fieldValues.clear();
            }
        } catch (SAXException e) {
            throw e;
        } catch (Exception e) {
            // unknown tags are skipped
        }
        currentTag = null;
    }
}
