/*
 * Encodes an aggregated contact into one byte buffer of vCard-style blocks, and decodes through
 * the superclass. The standard encoding writes a merged block first, holding photo data or state
 * plus data-source and history, then one block per source item. The tablet encoding writes photo
 * bytes before any block, then per-item blocks holding only fields. The constructor hands the
 * contacts tag map to the superclass, and the log is used only when writing fails.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.minonia.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AggregatedVersitCodecContacts extends AggregatedVersitCodec {
    private static final String LOG_TAG = "AggregatedVersitCodecContacts";

    private Log log;

    public AggregatedVersitCodecContacts(Log log) {
        super(TagEntryBuilder.buildContactsMap());
        this.log = log;
    }

    /**
     * Any exception from the superclass decode is discarded, so callers get no sign of failure and
     * the item keeps whatever was set before it.
     */
    @Override
    public void decodeContactBinary(byte[] data, AggregatedDBItem item) {
        try {
            super.decodeContactBinary(data, item);
        } catch (Exception e) {}
    }

    /**
     * On IOException the error is logged and the bytes written so far are still returned.
     */
    public byte[] encodeContactBinary(AggregatedDBItem aggrItem) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            buildMergedVCard(aggrItem, os);
            buildSourceVCards(aggrItem, os);
            os.close();
        } catch (IOException ex) {
            log.e(LOG_TAG, "Exception at encodeContactBinary: ", ex);
        }
        return os.toByteArray();
    }

    /**
     * The photo section is optional and is skipped when encodePhotoBinaryOrState returns null.
     */
    private void buildMergedVCard(AggregatedDBItem aggrItem, ByteArrayOutputStream os) throws IOException {
        os.write(beginVcard());
        byte[] photoBytes = encodePhotoBinaryOrState(aggrItem);
        if (photoBytes != null) {
            os.write(photoBytes);
        }
        byte[] dsHsBytes = encodeDataSourceAndHistory(aggrItem);
        os.write(dsHsBytes);
        os.write(endVcard());
    }

    private void buildSourceVCards(AggregatedDBItem aggrItem, ByteArrayOutputStream os) throws IOException {
        // One-based index of each source item, passed to encodeContactHSource in list order; three
        // sources get 1, 2 and 3.
        int h = 1;
        for (DBItem dbItem : aggrItem.getDataBaseItemList()) {
            os.write(beginVcard());
            // An item without fields still gets a block with its source index.
            if (dbItem.getFields() != null) {
                byte[] bytes = encodeBinaryField(dbItem.getFields(), dbItem.modification());
                os.write(bytes);
            }
            boolean photoExists = dbItem.isPhotoExists();
            // The photo state is written only when a photo exists, so absence is shown by no state
            // at all.
            if (photoExists) {
                byte[] photoBytes = encodePhotoState(photoExists);
                os.write(photoBytes);
            }
            byte[] hsBytes = encodeContactHSource(dbItem, h++);
            os.write(hsBytes);
            os.write(endVcard());
        }
    }

    /**
     * Unlike buildSourceVCards, these blocks carry no photo state and no source index.
     */
    private void buildVCardsForTablet(AggregatedDBItem aggrItem, ByteArrayOutputStream os) throws IOException {
        for (DBItem dbItem : aggrItem.getDataBaseItemList()) {
            os.write(beginVcard());
            if (dbItem.getFields() != null) {
                byte[] bytes = encodeBinaryField(dbItem.getFields(), dbItem.modification());
                os.write(bytes);
            }
            os.write(endVcard());
        }
    }

    public byte[] encodeContactBinaryForTablet(AggregatedDBItem aggrItem) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // Photo bytes are written ahead of the first block, not inside one.
            byte[] photoBytes = encodePhotoBinaryOrStateForTablet(aggrItem);
            if (photoBytes != null) {
                os.write(photoBytes);
            }
            buildVCardsForTablet(aggrItem, os);
            os.close();
        } catch (IOException e) {
            log.e(LOG_TAG, "Exception at encodeContactBinaryForTablet: ", e);
        }
        return os.toByteArray();
    }
}
