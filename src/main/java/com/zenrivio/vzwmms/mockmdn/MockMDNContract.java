/*
 * Shared constants for reading key/value rows from an external content provider: its URI, table
 * and column names, and the keys that MockMdn looks up.
 */
package com.zenrivio.vzwmms.mockmdn;

import android.net.Uri;

public class MockMDNContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.zenrivio.verizonmockmdn/MdnProvider/mdn");
    public static final String TABLE = "mdn";

    public static final String COLUMN_KEY = "_key";
    public static final String COLUMN_VALUE = "value";

    public static final String KEY_MDN = "kMdn";
    public static final String KEY_FIOS_ENABLED = "kFios";
    public static final String KEY_PK = "kPk";
}
