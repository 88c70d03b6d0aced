/*
 * Asks the supported-accounts service whether the device is a GED and saves that boolean in the
 * session under is_Device_GED, only for the determineGED topic.
 */
package com.torsavio.android.handler.googleExperianceDevice;

import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.android.sync.glue.dao.accounts.SupportedAccountsService;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

public class GedDetectionHandler extends AbstractHandler{

    private static final String LOG_TAG = "GedDetectionHandler";

    public GedDetectionHandler() {
        super(null);
    }

    @Override
    public void handleEventInternal(Event event, ServiceReference serviceReference) {

        log.d(LOG_TAG, "GED detection handler");
        if ("sp/action/determineGED".equals(event.getTopic())) {
            determineGedAndUpdateSession();
        }
    }

    private void determineGedAndUpdateSession() {
        // The service is looked up by class name from the bundle context on every event, so the
        // saved value reflects its answer at that moment.
        boolean ged = ((SupportedAccountsService) bundleContext.getService(SupportedAccountsService.class.getName())).isGedDevice();
        getSession().save("is_Device_GED", ged);
    }
}
