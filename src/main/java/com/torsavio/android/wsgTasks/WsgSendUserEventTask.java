/*
 * Posts a user event to the account's events endpoint. buildRequest forms the URL and takes its
 * body from createSendRequest. That method turns the task's input parameters into one event
 * element: the "type" entry becomes the event type, and the remaining entries become name/value
 * attributes.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;
import java.util.Map;

public class WsgSendUserEventTask extends WsgAbstractTask {

    public WsgSendUserEventTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service,parameters);
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/events";
        return this.requestbuilder.requestType("POST").url(url).addHeader("ClientApiIdentifier",
                "sp/action/sendevents").requestXMl(createSendRequest()).build();
    }

    public String createSendRequest(){
        /*
         * The "type" parameter becomes the event type; every other input parameter except
         * "accountName" is added as an attribute of the event, e.g.
         * "<f1:event type=\"mce_export_progress\"><f1:attribute name=\"mce_export_folder_full_path\" value=\"Test/Folder\"/><f1:attribute name=\"mce_number_of_files_remaining\" value=\"21\"/></f1:event>";
         */
        String EVENT_TYPE_ATTRIBUTE = "type";
        String ACCOUNT_NAME_ATTRIBUTE = "accountName";
        StringBuilder eventstring = new StringBuilder();
        eventstring.append("<f1:add-user-event xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 UserEventsRequest.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <f1:event type=\"");
        // remove both reads and drops the type, so it is not repeated as an attribute below. The
        // input table is changed in place, so a second call finds no type and appends "null".
        eventstring.append(this.inputParameters.remove(EVENT_TYPE_ATTRIBUTE));
        eventstring.append("\">");
        // accountName is dropped as well so it never becomes an attribute; every other remaining
        // entry does.
        this.inputParameters.remove(ACCOUNT_NAME_ATTRIBUTE);
        // Hashtable iteration does not follow insertion order, so the attribute order in the XML
        // can differ from the order in which parameters were added.
        for (Map.Entry<String, Object> entry : this.inputParameters.entrySet()) {
            eventstring.append("<f1:attribute name=\"");
            eventstring.append(entry.getKey());
            eventstring.append("\" value=\"");
            eventstring.append(entry.getValue());
            eventstring.append("\"/>");
        }
        eventstring.append("</f1:event></f1:add-user-event>");
        this.log.xml("SendUserEvent", eventstring.toString());
        return eventstring.toString();
    }
}
