package com.torsavio.syncml.sdk.datacodecs.versit;

/**
 * Shared option flags, field-operation codes and tag names for the versit codecs. The two option
 * ints are separate bits, so they can be ORed together.
 */
public interface VersitConstants {
    public static final int OPTION_2ND_MULTIPLE_AS_XREF2 = 1;
    public static final int OPTION_DECODE_DATE_UTC = 2;

    /**
     * 'N" field type for indicating no change.
     */
    public static final String NO_CHANGE = "N";
    /**
     * 'R" field type for indicating replace.
     */
    public static final String REPLACE   = "R";

    /**
     * 'A' field type for indicating add.
     */
    public static final String ADD = "A";

    /**
     * 'I' field type for indicating record level update.
     */
    public static final String RECORD_LEVEL = "I";

    /**
     * vCard version string, distinct from the 1.0 used for contact groups.
     */
    public static final String VERSION = "2.1";

    /**
     * Constants for decoder and encoder.
     */
    public static final String VCARD_VERSION = "VERSION";
    public static final String VCARD_BEGIN   = "BEGIN";
    public static final String VCARD_END     = "END";

    /**
     * Internal field type for indicating value assignment from vcard format.
     */
    public static final String TAG_VCARD         = "VCARD";

    /**
     * Field ids for device-side metadata. They fall among the small ids used in the contact tag
     * table, so new tags must not reuse them.
     */
    public static final int DEVICE_LUID = 4;
    public static final int DEVICE_ALIAS = 5;
    public static final int OPERATION_TYPE = 7;

    /**
     * constants for photo merge.
     */
    public static final String VCARD_TAG_X_F1_DATASOURCES = "X-F1-DATASOURCES";
    public static final String VCARD_TAG_X_F1_HISTORY = "X-F1-HISTORY";
    public static final String VCARD_TAG_X_F1_PHOTO_STATE = "X-F1-PHOTO-STATE";
    public static final String VCARD_TAG_X_F1_HSOURCE = "X-F1-HSOURCE";
    public static final String VCARD_PHOTO_MERGED = "MERGED";
    public static final String VCARD_PHOTO_UNCHANGED = "UNCHANGED";

    /**
     * constants for merged contacts.
     */
    public static final String MERGE_ACCOUNT_NAME  = "Cloud";
}
