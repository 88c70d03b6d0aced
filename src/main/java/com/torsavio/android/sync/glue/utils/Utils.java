/*
 * Static helpers for sync field lists, projections, XML parsing and number text. The name helpers
 * walk a list of DataBaseField entries. When no field carries the identifying subfields, they add
 * a shared default name field holding "Unknown" to the list. The photo variant also moves the
 * photo bytes into the given DBItem and hands it the adjusted list. parseErrorBody reads code and
 * msg elements into a Status.
 */
package com.torsavio.android.sync.glue.utils;

import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;
import com.minonia.android.nabretrofit.model.common.Status;
import com.minonia.android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class Utils {

    private Utils() {

    }

    public static final String LOG_TAG = Utils.class.getSimpleName();
    /**
     * A single instance, built in the static block below, with id 1 and one subfield of id 3
     * holding "Unknown". Lists receive it by reference, not as a copy, so a change to it shows in
     * every list that holds it.
     */
    private static DataBaseField fDefaultNameField;

    static {
        ArrayList<DataBaseField> arrayList = new ArrayList<DataBaseField>();

        arrayList.add(new DataBaseFieldImpl(
                3, "Unknown"));
        Utils.fDefaultNameField =
                new DataBaseFieldImpl(1, arrayList);
    }

    /**
     * A field with id 1 counts as a name when it has a subfield with id 3 or 2; a field with id 18
     * counts when it has subfield 19.
     */
    private static int[] fSignNameSubfields = new int[]{3, 2};
    private static int[] fSignOrgSubfields = new int[]{19};


    public static final String ID = "_id";

    /**
     * Puts "_id" first and shifts the rest right: {"title"} becomes {"_id","title"}, and an empty
     * array gives {"_id"}.
     */
    public static String[] addIDtoProjection(String[] projection) {
        String[] returnProjection = new String[projection.length + 1];
        returnProjection[0] = ID;
        System.arraycopy(projection, 0, returnProjection, 1, projection.length);
        return returnProjection;
    }

    /**
     * Stops at the first field that qualifies; otherwise nameIndex ends on the last id-1 field
     * seen. For example, if the only id-1 field holds just subfield 5, the "Unknown" subfield is
     * added to that field. A list with no id-1 field gets the default field appended at its end.
     */
    public static void appendDefaultNameIfNeeded(List<DataBaseField> list) {
        boolean nameExists = false;
        int nameIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            DataBaseField field = list.get(i);
            if (18 == field.getId()) {
                // check if organization name exists
                if (checkSubfieldAvailability(fSignOrgSubfields, field)) {
                    nameExists = true;
                    break;
                }
            } else if (1 == field.getId()) {
                // check if a name subfield exists
                if (checkSubfieldAvailability(fSignNameSubfields, field)) {
                    nameExists = true;
                    nameIndex = i;
                    break;
                }
                nameIndex = i;
            }
        }

        if (!nameExists) {
            if (nameIndex >= 0) {
                addDefaultNameSubfields(list, nameIndex);
            } else {
                list.add(fDefaultNameField);
            }
        }

    }

    /**
     * Unlike appendDefaultNameIfNeeded, this method never stops early, because every id-501 field
     * must be seen. Each id-501 field calls setPhotoField, passing null when it has no bytes, so
     * the last one decides the photo.
     */
    public static void appendDefaultNameIfNeededAndAddPhotoField(List<DataBaseField> list,
                                                                 DBItem pPhotoField) {
        boolean nameExists = false;
        int nameIndex = -1;
        int photoIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            DataBaseField field = list.get(i);
            if (18 == field.getId()) {
                // check if organization name exists
                if (!nameExists && (checkSubfieldAvailability(fSignOrgSubfields, field))) {
                    nameExists = true;
                }
            } else if (1 == field.getId()) {
                // check if a name subfield exists
                if (!nameExists && (checkSubfieldAvailability(fSignNameSubfields, field))) {
                    nameExists = true;
                    nameIndex = i;
                } else {
                    nameIndex = i;
                }
            } else if (501 == field.getId()) {
                DataBaseField tempField = null;
                byte[] byteValue = field.getbyteValue();
                if (byteValue != null) {
                    tempField = new DataBaseFieldImpl(
                            501, byteValue);
                    photoIndex = i;
                }
                pPhotoField.setPhotoField(tempField);
            }
        }

        if (!nameExists) {
            if (nameIndex >= 0) {
                addDefaultNameSubfields(list, nameIndex);
            } else {
                // add to list
                list.add(fDefaultNameField);
            }
        }
        // Removal comes after the name handling, and only the last id-501 field with bytes is
        // taken out.
        if (photoIndex >= 0) {
            list.remove(photoIndex);
        }
        // The DBItem receives the same list instance, after it has been changed in place.
        pPhotoField.setFields(list);
    }

    /**
     * Returns true as soon as any subfield's id appears in the given array. It calls
     * getDataBaseFieldList directly, so the field must have a subfield list.
     */
    private static boolean checkSubfieldAvailability(int[] subfields, DataBaseField field) {
        Iterator<DataBaseField> subfldItr = field.getDataBaseFieldList().iterator();
        boolean rv = false;

        while (subfldItr.hasNext() && !rv) {
            DataBaseField subfld = subfldItr.next();

            for (int fldId : subfields) {
                if (subfld.getId() == fldId) {
                    rv = true;
                    break;
                }
            }
        }

        return rv;
    }

    /**
     * If the field has a subfield list, the default subfields are added to it in place. Otherwise
     * the field is removed and the shared default field is appended at the end of the list.
     */
    private static void addDefaultNameSubfields(List<DataBaseField> list,
                                                int index) {
        DataBaseField field = list.get(index);
        if (field.getDataBaseFieldList() != null) {
            field.getDataBaseFieldList().addAll(
                    fDefaultNameField.getDataBaseFieldList());
        } else {
            list.remove(index);
            list.add(fDefaultNameField);
        }
    }

    public static XmlPullParser getXmlPullParser() throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // Each call returns a new namespace-aware parser, whose getName gives local names without
        // a prefix.
        factory.setNamespaceAware(true);
        return factory.newPullParser();
    }

    public static String intToString(int i) {
        return Integer.toString(i);
    }


    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }


    /**
     * Walks from the parser's current event to the end of the document. For each start tag named
     * code or msg, in any letter case, it stores the tag's text in the Status. XML and IO errors
     * are logged and the partly filled Status is returned, but a non-numeric code lets
     * NumberFormatException escape.
     */
    public static Status parseErrorBody(
            Log log, XmlPullParser parser) {
        Status vResError = new Status();
        try {
            int eventType = parser.getEventType();
            String name = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                name = parser.getName();
                if ((name != null) && (eventType == XmlPullParser.START_TAG)) {
                    if (name.equalsIgnoreCase("code")) {
                        vResError.setCode(Integer.valueOf(
                                parser.nextText()));
                    } else if (name
                            .equalsIgnoreCase("msg")) {
                        vResError.setMessage(parser.nextText());
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            log.e(LOG_TAG,
                    "PullParserException while parsing the Status "
                            , e);
        } catch (IOException e) {
            log.e(LOG_TAG, "IOException while parsing the Status "
                    , e);
        }
        return vResError;
    }

    /**
     * Turns NumberFormatException into IllegalArgumentException carrying the text. "12a" fails
     * with "number format is incorrect: 12a", and null fails the same way because parseInt rejects
     * it.
     */
    public static int stringToInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("number format is incorrect: " + s);
        }
    }

}
