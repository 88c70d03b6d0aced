package com.ixsarix.backup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Contacts;
import android.provider.MediaStore;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ixsarix.resources.R;

/**
 * Each constant pairs a numeric type code with a label resource, a content Uri and the columns
 * read for hashing. The numeric codes are not in declaration order (CONTACTS2 is 8), so code that
 * stores or compares types must use mnType, not ordinal().
 */
public enum DataTypes
{
    SMS             (0, R.string.ws_sms,         Uri.parse("content://sms"), new String[]{ "_id", "date" }),
    CONTACTS        (1, R.string.ws_contacts,            Contacts.People.CONTENT_URI, new String[]{ "_id", "name", "notes" }),
    /**
     * Unlike APPTS, this Uri is non-null, but it parses from an empty string and has no hash
     * columns.
     */
    CONTACTS2       (8, R.string.ws_contacts,             Uri.parse(""), new String[]{ }),
    /**
     * APPTS has no Uri, so any caller that queries mUri must handle null for this type.
     */
    APPTS           (2, R.string.ws_appts,            null, new String[]{ }),
    CALL_LOGS       (3, R.string.ws_call_logs,   CallLog.Calls.CONTENT_URI, new String[]{ "_id", "date" }),
    PHOTOS          (4, R.string.ws_photos, MediaStore.Images.Media.INTERNAL_CONTENT_URI, new String[]{ "_id", "date_added", "date_modified" }),
    PHOTOS_MC       (5, R.string.ws_photos, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ "_id", "date_added", "date_modified" }),
    VIDEOS          (6, R.string.ws_videos, MediaStore.Video.Media.INTERNAL_CONTENT_URI, new String[]{ "_id", "date_added", "date_modified" }),
    VIDEOS_MC       (7, R.string.ws_videos, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{ "_id", "date_added", "date_modified" });

    public int mnType;
    public Uri mUri;
    public String[] mstrColsForHash;

    private int mnLabelId;

    private DataTypes(int nType, int nLabelId, Uri uri, String[] straCols)
    {
        mnType = nType;
        mUri = uri;
        mstrColsForHash = straCols;

        mnLabelId = nLabelId;
    }
    
    public String getLabel(Context context)
    {
        return context.getString(mnLabelId);
    }

    public String getItemName(Context context, int count)
    {
        String label = getLabel(context);

        // Only the exact count 1 drops a trailing "s", so a label of "Photos" becomes "Photo",
        // while 0 and 2 keep the plural. Labels that end in "S" or that have irregular plurals are
        // left unchanged.
        if( (count == 1) && (label.endsWith("s") == true))
        {
            label = label.substring(0, label.length() - 1);
        }
        if( Logger.isLoggable("DataTypes", 3) )
        {
            Logger.debug("Datatypes ... ", "item name String returned : "+label);
        }
        return label;
    }

    /**
     * Returns a string describing the row. For contacts the details
     * from the phone, organization and contact method providers are added.
     * @param context  The Context to get the ContentResolver.
     * @param dataRow  The Cursor positioned at the row.
     * @return         The concatenated column values of the row.
     */
    public String getRowText(Context context, Cursor dataRow)
    {
        int nCols = dataRow.getColumnCount();
        StringBuilder sb = new StringBuilder(30);
        for(int i=0; i < nCols; i++)
        {
            // getString can return null for a column, and StringBuilder then appends the text
            // "null", so null columns still add to the row text.
            sb.append(dataRow.getString(i));
        }
        // The extra details are added only for CONTACTS. CONTACTS2 rows get just their own
        // columns.
        if (this == DataTypes.CONTACTS) sb.append(getContactDetails(context, dataRow));
        
        return sb.toString();
    }

    /**
     * Query the given columns of the given Uri.
     *
     * @param context  The Context to get the ContentResolver.
     * @param uri      The Uri to query.
     * @param whereClause The where clause
     * @param colArray An Array[] of column names(String[]).
     * @return         The concatenated non-null values of all returned rows.
     */
    public String queryText(Context context, Uri uri, String whereClause, String[] colArray)
    {
        Cursor cursor = null;
        StringBuilder sb = new StringBuilder(30);
        try
        {
            // The row text depends on the provider's default order, because no sort order is
            // passed.
            cursor = context.getContentResolver().query(uri, colArray, whereClause, null, null);
            // This line assumes query returned a cursor. A null cursor throws here, and the
            // finally block skips close because cursor is null.
            final int numCols = cursor.getColumnCount();
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    for (int i=0; i < numCols; i++)
                    {
                        // Null values are skipped here, unlike in getRowText, so an empty result
                        // and all-null rows both give "".
                        if (!cursor.isNull(i))
                            sb.append(cursor.getString(i));
                    }
                    cursor.moveToNext();
                }
            }
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return sb.toString();
    }
    
    /**
     * We have to query the Phone, Organisation and ContactMethods
     * content providers to get the entire info for a contact.
     * 
     * @param context  The Context to get the ContentResolver.
     * @param cursor   The Cursor to the single contact.
     * @return         A String describing all the details for a single contact.
     */
    protected String getContactDetails(Context context, Cursor cursor)
    {
        // The contact id must be in column zero of the cursor. The where clauses below build
        // "person=<id>" from it, for example "person=42".
        final int contactId = cursor.getInt(0); // The column zero has the contact ID
        
        String info = ""; // for logging pupose
        String[] phoneColArray = {"_id", "number",
                "type", "isprimary"};
        String[] orgColArray = {"_id", "company",
                "title", "isprimary",};
        String[] cmColArray = {"_id", "type",
                "data"};
        
        StringBuilder sb = new StringBuilder(50);
        // The three lookups are appended in a fixed order of phones, organizations and contact
        // methods. Changing that order changes the resulting text for every contact.
        sb.append(queryText(context, Contacts.Phones.CONTENT_URI, "person=" + contactId, phoneColArray));
        sb.append(queryText(context, Contacts.Organizations.CONTENT_URI, "person=" + contactId, orgColArray));
        sb.append(queryText(context, Contacts.ContactMethods.CONTENT_URI, "person=" + contactId, cmColArray));

        // The info string lists only the column names, never any contact values.
        if( Logger.isLoggable("DataTypes", 3) )
        {
            for(String var : phoneColArray)
            {
                info += var + " ";
            }
            for(String var : orgColArray)
            {
                info += var + " ";
            }
            for(String var : cmColArray)
            {
                info += var + " ";
            }

            Logger.debug("DataTypes", "Info = " + info);
        }
        return sb.toString();
    }
}
