/*
 * Writes per-dataclass item counts carried in an "sp/action/updateItemsCountDataclassStatistics"
 * event into the dataclass statistics. Each property key of the form "pendingItems_<dataclass>"
 * selects one dataclass, and its pending and total counts go to
 * ContentProviderUtils.synchronizeDataclass with -1 for every other field. When no such key is
 * present, observers of the DataclassStatistics URI are still notified.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;

import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.provider.dataclasses.Dataclasses;
import com.minonia.android.settings.utils.ContentProviderUtils;

import java.util.Enumeration;

/**
 * PostDataclassStaticsticsHandler handler will update the dataclass statistics
 * It will receive the dataclass statistics in an event parameters and uses it
 * to update DataclassStatistics table.
 */
public class PostDataclassStaticsticsHandler extends AbstractHandler {

    public PostDataclassStaticsticsHandler() {
        super(null);
    }

    /**
     * Returns the "accountName" property, or "" when it is absent. A value that is not a String
     * makes the cast throw.
     */
    private String getAccountType(Event event) {
        return (String) (event.getPropertyByName("accountName")==null ? "":
                event.getPropertyByName("accountName"));
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference service) {

        if ("sp/action/updateItemsCountDataclassStatistics".equals(event.getTopic())) {
            ContentResolver contentResolver =
                    ((Context)bundleContext.getService(Context.class.getName())).getContentResolver();
            boolean isDataclassSynchronized = false;
            Enumeration list = event.getProperties().keys();
            while (list.hasMoreElements()) {
                String key = list.nextElement().toString();
                if (key.startsWith("pendingItems_")) {
                    isDataclassSynchronized = true;
                    // For example, the key "pendingItems_contacts" gives the dataclass "contacts",
                    // and the next lines read "pendingItems_contacts" and "totalItems_contacts".
                    String dataclass = key.substring("pendingItems_".length());
                    final int pendingItems = (Integer) event.getPropertyByName("pendingItems_" + dataclass);
                    // The cast unboxes to int, so a missing "totalItems_" property for a dataclass
                    // whose pending count is present throws a NullPointerException.
                    final int totalItems = (Integer) event.getPropertyByName("totalItems_" + dataclass);
                    ContentProviderUtils.synchronizeDataclass(contentResolver, dataclass, getAccountType(event),
                            -1, -1L, -1L, -1, totalItems, pendingItems, androidContext);
                }
            }

            // The notification lets observers refresh even though no counts were written.
            if (!isDataclassSynchronized) {
                contentResolver.notifyChange(Dataclasses.DataclassStatistics.getContentUri(androidContext), null);
            }
        }
    }
}
