/*
 * Links another account to this one by POSTing an XML body to the account's linkaccounts URL.
 * createRequestXML names this account and, when one is given, the account to link. buildRequest
 * sends the body with the linkAccount API identifier header.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

/**
 * Builds the POST request that links the account given in "linkAccountName" to this account.
 */
public class WsgLinkAccountsTask extends WsgAbstractTask {

    public WsgLinkAccountsTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    private String createRequestXML() {
        StringBuilder xml = new StringBuilder();
        xml.append("<f1:link-accounts-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 LinkAccountsRequest.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <f1:account>");
        xml.append(this.accountName);
        xml.append("</f1:account>");
        // Read at build time, not in the constructor. When it is absent, the request names only
        // this account and has no linkaccount element. For example, account "a" with
        // linkAccountName "b" gives <f1:account>a</f1:account><f1:linkaccount>b</f1:linkaccount>.
        Object linkAccountName = getValuesfromInputParameters("linkAccountName");
        if (linkAccountName != null) {
            xml.append("<f1:linkaccount>");
            xml.append(linkAccountName);
            xml.append("</f1:linkaccount>");
        }
        xml.append("</f1:link-accounts-request>");
        return xml.toString();
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/linkaccounts";
        return this.requestbuilder.requestType("POST").url(url).requestXMl(createRequestXML())
                .addHeader("ClientApiIdentifier", "sp/action/linkAccount").build();
    }
}
