/*
 * Builds the PUT request that updates this device's endpoint record for the account. buildRequest
 * forms the endpoints URL and asks constructRequestXML for the body. constructRequestXML reads
 * device details from deviceProperties, picks the value for the device.mdn attribute and the
 * endpoint type, and passes everything to createModifyEndpoints, which assembles the XML by string
 * concatenation.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

public class WsgModifyEndPointsTask extends WsgAbstractTask {
    public WsgModifyEndPointsTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    /**
     * The device.mdn value and the endpoint type are chosen in order. A tablet uses
     * getDevicePhoneNumber(mdn) with type "cloud.tablet". Otherwise a non-null MDN from readMdn is
     * used as is, with type "cloud". Otherwise accountName takes its place, still with type
     * "cloud".
     */
    private String constructRequestXML() {
        String version = this.deviceProperties.getClientVersion();
        String deviceid = this.deviceProperties.getDeviceId();
        String devicename = this.deviceProperties.getDeviceName();
        String devicemodel = this.deviceProperties.getDeviceModel();
        String baseModel = this.deviceProperties.getDeviceBaseModel();
        String gedAccountName = getGEDAccountName();
        String mdn = readMdn();
        String requestXML = this.deviceProperties.isTablet()?
            createModifyEndpoints(version, getDevicePhoneNumber(mdn), "cloud.tablet", deviceid, devicename,
                    devicemodel, baseModel, gedAccountName):
            mdn != null?
                createModifyEndpoints(version, mdn, "cloud", deviceid, devicename,
                        devicemodel, baseModel, gedAccountName):
                createModifyEndpoints(version, this.accountName, "cloud", deviceid, devicename,
                        devicemodel, baseModel, gedAccountName);
        this.log.d("Modify EndPoints", requestXML);
        return requestXML;
    }

    /**
     * The parameter names are crossed relative to the XML: deviceId fills the endpointid
     * attribute, while endpointId fills the device.mdn attribute. Each value is appended exactly
     * as given.
     */
    private String createModifyEndpoints(String version, String endpointId, String type, String deviceId, String
            deviceName, String model, String baseModel, String gedAccountName) {
        StringBuilder modifyEndpointRequehtString = new StringBuilder();
        modifyEndpointRequehtString.append("<f1:access-point-opers-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 EndPointOperations.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <f1:MODIFY><f1:endpoint endpointtype=\"");
        modifyEndpointRequehtString.append(type);
        modifyEndpointRequehtString.append("\"\tendpointid=\"");
        modifyEndpointRequehtString.append(deviceId);
        modifyEndpointRequehtString.append("\"><f1:name>");
        modifyEndpointRequehtString.append(deviceName);
        modifyEndpointRequehtString.append("</f1:name><f1:attributes><f1:attribute name=\"device.mdn\" value=\"");
        modifyEndpointRequehtString.append(endpointId);
        modifyEndpointRequehtString.append("\"/><f1:attribute name=\"device.model\"  value=\"");
        modifyEndpointRequehtString.append(model);
        modifyEndpointRequehtString.append("\"/><f1:attribute name=\"device.base.model\"  value=\"");
        modifyEndpointRequehtString.append(baseModel);
        modifyEndpointRequehtString.append("\"/>");
        // app.install.date is always written, using getCurrentDate() followed by the literal
        // suffix " GMT".
        modifyEndpointRequehtString.append("<f1:attribute name=\"app.install.date\"  value=\"");
        modifyEndpointRequehtString.append(getCurrentDate());
        modifyEndpointRequehtString.append(" GMT\"/>");
        // The client version and GED account name attributes are optional. Each is left out
        // entirely when null, so the literal text "null" never appears for them.
        if (version != null){
            modifyEndpointRequehtString.append("<f1:attribute name=\"device.client.version\"  value=\"");
            modifyEndpointRequehtString.append(version);
            modifyEndpointRequehtString.append("\"/>");
        }
        if (gedAccountName != null) {
            modifyEndpointRequehtString.append("<f1:attribute name=\"ged.account.name\" value=\"");
            modifyEndpointRequehtString.append(gedAccountName);
            modifyEndpointRequehtString.append("\"/>");
        }
        modifyEndpointRequehtString.append("</f1:attributes></f1:endpoint></f1:MODIFY></f1:access-point-opers-request>");
        return modifyEndpointRequehtString.toString();
    }
    @Override
    public WsgRequest buildRequest() {
        // The body is generated inside this call, so device properties and the MDN are read when
        // the request is built, not when the task is constructed.
        String url =  this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/endpoints";
        return this.requestbuilder.requestType("PUT").url(url).addHeader("ClientApiIdentifier",
               "sp/action/wsg/modifyEndpoints").requestXMl(constructRequestXML()).build();
    }
}
