/*
 * Registers the receivers described in an XML resource with a BroadcastManager.
 * BroadcastManagerImpl collects these agents during inflation and calls load once, in initialize.
 * Each parsed receiver class becomes a class subscription on its entry's port, once for each
 * intent filter it declares.
 */
package com.zenrivio.android.broadcast;

import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.annotation.XmlRes;

import java.util.ArrayList;
import java.util.Collection;

public class ManifestRegistrationAgent implements RegistrationAgent {
    private final Context mContext;
    private final int mManifest;

    public ManifestRegistrationAgent(final Context context, final @XmlRes int manifest) {
        mContext = context.getApplicationContext();
        mManifest = manifest;
    }

    public ManifestRegistrationAgent(final Context context, final AttributeSet attrs) {
        // Reads the resource id from the "file" attribute; -1 is passed on when the attribute is
        // missing.
        this(context, attrs.getAttributeResourceValue(null, "file", -1));
    }

    @Override
    public void load(final BroadcastManager manager) {
        final Collection<BroadcastManifestParser.Entry> entries = new BroadcastManifestParser(mContext).parse2(mManifest);
        for ( final BroadcastManifestParser.Entry entry : entries ) {
            for (BroadcastManifestParser.Receiver receiver : (ArrayList<BroadcastManifestParser.Receiver>) entry.receivers) {
                // A receiver with no filters is registered once with a null filter, which matches
                // every intent sent to the port.
                if (receiver.filters.isEmpty()) {
                    manager.registerReceiver(entry.name, receiver.className, null);
                }
                else {
                    // Each filter is a separate subscription with the same class-name key, and
                    // DispatchTask delivers to that class at most once per broadcast.
                    for ( final IntentFilter filter : (ArrayList<IntentFilter>) receiver.filters ) {
                        manager.registerReceiver(entry.name, receiver.className, filter);
                    }
                }
            }
        }
    }
}
