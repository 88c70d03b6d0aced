/*
 * Creates the account by POSTing an XML body to the account URL of the NAB v1 API. The constructor
 * reads the optional feature table once, createRequestXML turns it into the body, and buildRequest
 * pairs that body with the URL and the provisioning API identifier header.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

/**
 * Builds the POST request that creates the NAB account, with the feature code given in the
 * "modify_hashtable" parameter.
 */
public class WsgAddAccountTask extends WsgAbstractTask {

    /**
     * Read once, at construction. When the parameter gave nothing it is null, and the body then
     * carries an empty account element.
     */
    private final Hashtable modifyTable;

    public WsgAddAccountTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
        this.modifyTable = (Hashtable) getValuesfromInputParameters("modify_hashtable");
    }

    private String createRequestXML() {
        StringBuilder xml = new StringBuilder();
        xml.append("<f1:add-account-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 AddAccountRequest.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <f1:account>");
        // The featurecode element is written only when both the table and its "featureCode" entry
        // are non-null. For example, featureCode "X1" yields
        // <f1:account><f1:featurecode>X1</f1:featurecode></f1:account>.
        if (this.modifyTable != null && this.modifyTable.get("featureCode") != null) {
            xml.append("<f1:featurecode>");
            xml.append(this.modifyTable.get("featureCode"));
            xml.append("</f1:featurecode>");
        }
        xml.append("</f1:account></f1:add-account-request>");
        this.log.d("AddAccount", "requestXML: %s", xml.toString());
        return xml.toString();
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/account";
        return this.requestbuilder.requestType("POST").url(url).requestXMl(createRequestXML())
                .addHeader("ClientApiIdentifier", "sp/action/wsgProvision").build();
    }
}
