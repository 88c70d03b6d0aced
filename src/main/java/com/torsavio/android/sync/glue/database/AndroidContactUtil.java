/*
 * Converts aggregated items to and from their versit binary form, using the group codec for
 * "text/x-f1-mobilecontactgroup" and the contact codec otherwise. Codec failures are rethrown as
 * DatabaseException tagged with the item id. As a bundle activator, the class keeps the
 * BundleContext given to start in a static field. Encoding reads that field to choose between the
 * tablet and the regular contact encoding.
 */
package com.torsavio.android.sync.glue.database;

import com.torsavio.android.GlobalPrefs;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DatabaseException;
import com.torsavio.syncml.sdk.datacodecs.ContentCodecException;
import com.torsavio.syncml.sdk.datacodecs.versit.AggregatedVersitCodecContacts;
import com.torsavio.syncml.sdk.datacodecs.versit.VersitCodecGroup;
import com.minonia.android.util.Log;

public class AndroidContactUtil implements BundleActivator {

    /**
     * Static so that the per-item instances, created with only a log, see the context stored by
     * whichever instance the framework started.
     */
    private static BundleContext bundleContext;
    protected Log log;

    public AndroidContactUtil(Log log) {
        this.log = log;
    }


    public byte[] getItemBinaryValue(AggregatedDBItem item) throws DatabaseException {

        try {
            if (item.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                return new VersitCodecGroup(log).encodeGroupBinary(item);
            } else {
                // Every content type other than the group type is encoded as a contact.
                AggregatedVersitCodecContacts versitCodecContacts = new AggregatedVersitCodecContacts(log);
                // The same option value is applied when decoding in setItemBinaryValue.
                versitCodecContacts.setOption(2);

                // tablets use their own contact encoding
                if (GlobalPrefs.isTablet(bundleContext)) {
                    return versitCodecContacts.encodeContactBinaryForTablet(item);
                } else {
                    return versitCodecContacts.encodeContactBinary(item);
                }
            }
        } catch (ContentCodecException e) {
            throw new DatabaseException("failed to encode", e, item.getId());
        }
    }

    public void setItemBinaryValue(AndroidAggregatedDBItem item, byte[] ddxBinaryValue) throws DatabaseException {

        try {
            // Unlike encoding, decoding handles only the two known types; any other type returns
            // without changing the item or raising an error.
            if (item.getContentType().equals("text/x-f1-mobilecontactgroup")) {
                item.setDataBaseItemList(new VersitCodecGroup(log).decodeGroupBinary(
                        ddxBinaryValue));
            } else if (item.getContentType().equals("text/x-vcard")) {
                AggregatedVersitCodecContacts versitCodecContacts = new AggregatedVersitCodecContacts(log);
                versitCodecContacts.setOption(2);
                versitCodecContacts.decodeContactBinary(ddxBinaryValue, item);
            }
        } catch (ContentCodecException e) {
            throw new DatabaseException("failed to decode", e, item.getId());
        }
    }

    @Override
    public void start(BundleContext context) {
        bundleContext = context;
    }

    /**
     * Nothing is released on stop, so the static context stays set afterwards.
     */
    @Override
    public void stop(BundleContext context) {
    }

}
