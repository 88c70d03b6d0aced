/*
 * Registers the current device as an endpoint by POSTing an XML ADD operation to the account's
 * endpoints URL. constructRequestXML gathers these values from the inherited device properties:
 * MDN, device id, name, model, base model, install date and an optional client version.
 * buildRequest attaches that body with the addEndpoints API identifier header. Tablets and phones
 * differ both in the endpoint type and in which number is sent.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

/**
 * Builds the POST request that registers this device as an endpoint of the account, in the same
 * XML form as the modify request.
 */
public class WsgAddEndPointsTask extends WsgAbstractTask {

    public WsgAddEndPointsTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    private String constructRequestXML() {
        String mdn = readMdn();
        // Tablets send the phone number derived from the MDN; phones the MDN, else the account name.
        String endpointMdn = this.deviceProperties.isTablet() ? getDevicePhoneNumber(mdn)
                : (mdn != null ? mdn : this.accountName);
        // Uses the same tablet check as the number above, so a tablet is always registered as
        // "cloud.tablet" together with the number derived from the MDN.
        String type = this.deviceProperties.isTablet() ? "cloud.tablet" : "cloud";
        StringBuilder xml = new StringBuilder();
        xml.append("<f1:access-point-opers-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 EndPointOperations.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <f1:ADD><f1:endpoint endpointtype=\"");
        xml.append(type);
        // A tab separates the two attributes inside the tag, and XML treats it as ordinary
        // whitespace between attributes.
        xml.append("\"\tendpointid=\"");
        xml.append(this.deviceProperties.getDeviceId());
        xml.append("\"><f1:name>");
        xml.append(this.deviceProperties.getDeviceName());
        xml.append("</f1:name><f1:attributes><f1:attribute name=\"device.mdn\" value=\"");
        xml.append(endpointMdn);
        xml.append("\"/><f1:attribute name=\"device.model\"  value=\"");
        xml.append(this.deviceProperties.getDeviceModel());
        xml.append("\"/><f1:attribute name=\"device.base.model\"  value=\"");
        xml.append(this.deviceProperties.getDeviceBaseModel());
        xml.append("\"/><f1:attribute name=\"app.install.date\"  value=\"");
        // This code appends the literal " GMT" after whatever getCurrentDate returns, and the
        // result becomes the install date value.
        xml.append(getCurrentDate());
        xml.append(" GMT\"/>");
        String version = this.deviceProperties.getClientVersion();
        // With no client version, the device.client.version attribute is left out entirely rather
        // than sent empty.
        if (version != null) {
            xml.append("<f1:attribute name=\"device.client.version\"  value=\"");
            xml.append(version);
            xml.append("\"/>");
        }
        xml.append("</f1:attributes></f1:endpoint></f1:ADD></f1:access-point-opers-request>");
        this.log.d("Add EndPoints", xml.toString());
        return xml.toString();
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/endpoints";
        // The XML is built anew on each buildRequest call, so it reflects the device properties
        // and the current date at that moment.
        return this.requestbuilder.requestType("POST").url(url).addHeader("ClientApiIdentifier",
                "sp/action/wsg/addEndpoints").requestXMl(constructRequestXML()).build();
    }
}
