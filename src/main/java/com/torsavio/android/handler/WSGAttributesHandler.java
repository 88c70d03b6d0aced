/*
 * Routes endpoint attribute requests to the WSG event runner: the add, get and modify topics each
 * map to one operation code (6, 5 and 7), and other topics are ignored. For get, the result
 * properties are rebuilt to carry the last synced contacts count.
 */
package com.torsavio.android.handler;

import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.nabretrofit.model.getendpoint.EndpointsGet;

import java.util.Hashtable;

public class WSGAttributesHandler extends AbstractWsgHandler {
    private static final String LOG_TAG = WSGAttributesHandler.class.getSimpleName();

    public WSGAttributesHandler() {
        super("sp/action/wsg/modifyEndpoints");
    }

    private void addEndpointAttributes(Event event) {
        this.eventRunner.executeWsgEvent(event, 6);
        event.setResult(event.getResult());
    }

    /**
     * Replaces the result's properties with a new table, so only the contacts count remains, plus
     * resultCode 433 for a failed call whose code was 10006; other failure codes are not passed
     * on. The count is computed even when the call failed.
     */
    private void getEndPointsAttributes(Event event) {
        EndpointsGet endpointsGet = (EndpointsGet) this.eventRunner.executeWsgEvent(event, 5);
        Event result = event.getResult();
        Hashtable<String, Object> hashtable = new Hashtable<>();
        hashtable.put("contacts", getProvisioningUtilInstance().getLastSyncedContactsCount(endpointsGet));
        if (result.getOperationResult() != 0) {
            Hashtable<String, Object> properties = result.getProperties();
            if (properties != null && properties.containsKey("resultCode") && 10006 == ((Integer) properties.get("resultCode")).intValue()) {
                hashtable.put("resultCode", 433);
            }
        }
        result.setProperties(hashtable);
        event.setResult(result);
    }

    private void modifyEndpointAttributes(Event event) {
        this.eventRunner.executeWsgEvent(event, 7);
        event.setResult(event.getResult());
    }

    @Override // com.torsavio.android.handler.AbstractHandler
    public void handleEventInternal(Event event, ServiceReference serviceReference) {
        log.d(LOG_TAG, "event topic is %s", event.getTopic());
        String topic = event.getTopic();
        switch (topic) {
            case "sp/action/wsg/addEndpoints":
                addEndpointAttributes(event);
                break;
            case "sp/action/wsg/getEndpoints":
                getEndPointsAttributes(event);
                break;
            case "sp/action/wsg/modifyEndpoints":
                modifyEndpointAttributes(event);
                break;
            default:
                break;
        }
    }
}
