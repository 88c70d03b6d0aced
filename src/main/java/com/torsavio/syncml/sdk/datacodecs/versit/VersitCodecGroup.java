/*
 * Encodes and decodes contact-group records wrapped in a BEGIN:VCONTGROUP / END:VCONTGROUP
 * envelope, reusing the aggregated versit codec with a one-row tag table that maps NAME to 503.
 * Decoding delegates to the parent and turns any exception into a log entry and a null result.
 * Encoding writes the envelope and version lines around the parent's encoding of the first item's
 * fields.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VersitCodecGroup extends AggregatedVersitCodec {

    private static final String LOG_TAG = "VersitCodecGroup";
    private static final String VERSION = "1.0";

    /**
     * Handed to the parent constructor as this codec's whole tag table, and NAME is its only row.
     */
    private static final StaticTagEntry[] MOBILE_GROUP_MAP = {
        new StaticTagEntry("NAME", 503, new int[0], new String[0], 0)
    };

    private Log log;

    public VersitCodecGroup(Log log1) {
        super(MOBILE_GROUP_MAP);
        log = log1;
    }

    @Override
    public List<DBItem> decodeGroupBinary(byte[] binaryData) {
        // Stays null when the parent throws, so callers must handle null as well as an empty list.
        List<DBItem> list = null;
        try {
            list = super.decodeGroupBinary(binaryData);
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception at decodeGroupBinary: ", e);
        }
        return list;
    }

    public byte[] encodeGroupBinary(AggregatedDBItem aggregateddbitem) {
        List<DBItem> dbItems = aggregateddbitem.getDataBaseItemList();
        // Only the first item of the aggregate is encoded. An empty list makes get(0) throw
        // IndexOutOfBoundsException, which the IOException handler below does not catch.
        DBItem dbItem = dbItems.get(0);
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        try {
            // The header literals are turned into bytes with the platform default charset through
            // getBytes().
            bytearrayoutputstream.write("BEGIN:VCONTGROUP\r\n".getBytes());
            bytearrayoutputstream.write("VERSION:1.0\r\n".getBytes());
            bytearrayoutputstream.write(encodeBinary(dbItem.getFields()));
            // Unlike the two header lines, the closing line has no trailing CRLF.
            bytearrayoutputstream.write("END:VCONTGROUP".getBytes());
            bytearrayoutputstream.close();
        } catch (IOException e) {
            log.e(LOG_TAG, "Exception at encodeGroupBinary: ", e);
        }
        // If a write throws, whatever was written before the failure is still returned, so the
        // result can be a partial record.
        return bytearrayoutputstream.toByteArray();
    }

    @Override
    public List<SupportedField> getDefaultSupportedFields() {
        // Advertises BEGIN and END, both with the value VCONTGROUP, and VERSION with 1.0. BEGIN
        // and END share one values list object, so changing it affects both.
        List<SupportedField> list = new ArrayList<SupportedField>();
        ArrayList<String> tempArrayList;
        SupportedField supportedField;
        tempArrayList = new ArrayList<String>();
        tempArrayList.add("VCONTGROUP");
        supportedField = new SupportedField();
        supportedField.setName("BEGIN");
        supportedField.setValues(tempArrayList);
        list.add(supportedField);
        supportedField = new SupportedField();
        supportedField.setName("END");
        supportedField.setValues(tempArrayList);
        list.add(supportedField);
        tempArrayList = new ArrayList<String>();
        tempArrayList.add("1.0");
        supportedField = new SupportedField();
        supportedField.setName("VERSION");
        supportedField.setValues(tempArrayList);
        list.add(supportedField);

        return list;
    }
}
