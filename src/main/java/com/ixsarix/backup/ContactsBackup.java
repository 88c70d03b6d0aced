package com.ixsarix.backup;

import android.content.Context;
import android.database.Cursor;
import android.provider.Contacts;
import android.text.TextUtils;

import com.ixsarix.activities.BackupListener;

/**
 * Backup of the device's contacts (DataTypes.CONTACTS): each new contact is sent as a <Contact>
 * record with its Id, Name, Number and Notes (the form ContactsRestore reads back).
 */
@SuppressWarnings("deprecation")
public final class ContactsBackup extends BaseBackup {

    private static final String[] COLUMNS = {
            Contacts.People._ID, Contacts.People.NAME, Contacts.People.NUMBER, Contacts.People.NOTES};

    public ContactsBackup(Context context, BackupListener listener) {
        super(context, listener);
        dataType = DataTypes.CONTACTS;
    }

    @Override
    public String getDataText(int localId) {
        Cursor cursor = contentResolver.query(dataType.mUri, COLUMNS,
                Contacts.People._ID + "=?", new String[]{Integer.toString(localId)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            StringBuilder builder = new StringBuilder(100);
            builder.append("<Contact>\n");
            builder.append("<Id>").append(localId).append("</Id>\n");
            builder.append("<Name>").append(escapeXml(cursor.getString(1))).append("</Name>\n");
            builder.append("<Number>").append(escapeXml(cursor.getString(2))).append("</Number>\n");
            builder.append("<Notes>").append(escapeXml(cursor.getString(3))).append("</Notes>\n");
            builder.append("</Contact>\n");
            return builder.toString();
        } finally {
            cursor.close();
        }
    }

    /** The server answers with the contact's own id. */
    @Override
    int toLocalId(int algorithmId) {
        return algorithmId;
    }

    private static String escapeXml(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }
}
