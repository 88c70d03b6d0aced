/*
 * Base for handlers that talk to the WSG transaction service. It puts a cancel shortcut in front
 * of the normal event handling and adds small checks for strings, event outcomes and request
 * properties. A cancel event is forwarded as a WSG cancel request and never reaches
 * handleEventInternal; every other event goes through AbstractHandler's exception and result
 * handling.
 */
package com.torsavio.android.handler;

import com.torsavio.android.handler.provisioning.ProvisioningUtil;
import com.torsavio.android.wsg.WsgService;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;

import java.util.Hashtable;

public abstract class AbstractWsgHandler extends AbstractHandler {


   /**
    * True only for a non-null, non-empty string; whitespace counts as content.
    */
   public boolean checkForNullandLength(String object) {
            return object != null && !object.isEmpty();
    }

   /**
    * True only if every argument passes. For example, ("a", "") gives false, and calling it with
    * no arguments gives true.
    */
   public boolean checkForNullandLength(String ...objects) {
        for(String object: objects) {
            if(!checkForNullandLength(object)){
                return false;
            }
        }
        return true;
   }

    public AbstractWsgHandler(String responseTopic) {
        super(responseTopic);
    }

    public ProvisioningUtil getProvisioningUtilInstance() {
        return ProvisioningUtil.getProvisioningUtilInstance();
    }


    @Override
    public void handleEvent(Event event, ServiceReference ref) {
        String topic = event.getTopic();
        if ("sp/action/cancel".equals(topic)) {
           bundleContext.sendEvent(new Event(WsgService.WSG_EVENT_TRANSACTIONS_CANCEL, null, null, event.getProgressListener(), event.getNabRetrofitApi()));
        } else {
            super.handleEvent(event, ref);
        }
    }

    /**
     * An operation result of 0 means success; handleException sets 3 on failure.
     */
    public boolean isTheEventSuccessFull(Event event) {
        return event.getOperationResult() == 0;
    }

    public boolean isTheSubEventSuccessFull(Event event) {
        // Throws NullPointerException if the event has no result yet.
        return event.getResult().getOperationResult() == 0;
    }

    /**
     * True only if the key is present and maps to Boolean true; a non-Boolean value throws
     * ClassCastException.
     */
    public boolean isWsgRequestFromHux(Hashtable<String, Object> requestProperties) {
        return requestProperties != null && requestProperties.containsKey("wsg_request_from_hux") && (Boolean) requestProperties
                .get("wsg_request_from_hux");
    }

}
