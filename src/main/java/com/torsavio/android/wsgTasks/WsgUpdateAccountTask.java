/*
 * Sends a PUT to the account endpoint to modify account settings. The constructor captures the
 * modify table, the archive-retrieval flag and the user email from the parameters. buildRequest
 * then builds the URL, and createRequestXML wraps the elements produced by appendAttributes in a
 * modify-account-request account element.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Enumeration;
import java.util.Hashtable;

public class WsgUpdateAccountTask extends WsgAbstractTask {
    private static final String LOG_TAG = "UpdateAccount";
    private Hashtable modifyTable;
    /**
     * Stays false unless the "archiveRetrival" parameter is present. When it is true, a
     * restore=true external attribute is added to the request.
     */
    private boolean isRestoreAccoountAccount;
	private String userEmail;
    public WsgUpdateAccountTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service,parameters);
        this.modifyTable = (Hashtable)getValuesfromInputParameters("modify_hashtable");
		Object archiveRetrival = parameters.get("archiveRetrival");
        if(archiveRetrival != null) {
            isRestoreAccoountAccount =(Boolean) parameters.get("archiveRetrival");
        }
		userEmail = (String)parameters.get("userEmail");
    }

    /**
     * Of the table's keys, only the exact, case-sensitive "featureCode" is written, as a
     * featurecode element; all other keys are ignored. Elements come in a fixed order: feature
     * code, then the restore attribute, then email. An empty table with no flag and no email
     * yields an empty account element.
     */
    private StringBuilder appendAttributes(Hashtable tabel) {
        StringBuilder stringBuilder = new StringBuilder();
        String key;
        for (Enumeration keysEnumeration = tabel.keys(); keysEnumeration.hasMoreElements(); ) {
            key = (String) keysEnumeration.nextElement();
            if (key.equals("featureCode")) {
                stringBuilder.append("<f1:featurecode>");
                stringBuilder.append(tabel.get(key));
                stringBuilder.append("</f1:featurecode>");
            }
        }
        if (isRestoreAccoountAccount) {
            stringBuilder.append("<f1:externalAttributes><f1:attributes><f1:attribute name=\"restore\" value=\"true\"/></f1:attributes></f1:externalAttributes>");
        }

		// Both null and empty email strings are skipped, so no empty email element is sent.
		if (userEmail != null && !userEmail.isEmpty()) {
			stringBuilder.append("<f1:email>");
			stringBuilder.append(userEmail);
			stringBuilder.append("</f1:email>");
		}

        return stringBuilder;
    }

    private WsgRequest buildRequestBasedOnInput() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/account";
        return this.requestbuilder.requestType("PUT").url(url).requestXMl(createRequestXML()).
                addHeader("ClientApiIdentifier", "sp/action/wsg/updateAccount").build();
    }

    private String createRequestXML(){
        String requestXML = this.createUpdateAccount(this.modifyTable);
        this.log.d(LOG_TAG,  "requestXML: %s", requestXML);
        return requestXML;
    }

    private String createUpdateAccount(Hashtable table) {
        StringBuilder modifyAccountRequest = new StringBuilder();
        modifyAccountRequest.append("<f1:modify-account-request xsi:schemaLocation=\"http://www.torsavio.com/xmlns/f1 ModifyAccountRequest.xsd\" xmlns:f1=\"http://www.torsavio.com/xmlns/f1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <f1:account>");
        StringBuilder attributes = appendAttributes(table);
        modifyAccountRequest.append(attributes);
        modifyAccountRequest.append("</f1:account></f1:modify-account-request>");
        return modifyAccountRequest.toString();
    }

    @Override
    public WsgRequest buildRequest() {
        this.log.d(LOG_TAG, "Building request for Update Account");
        return buildRequestBasedOnInput();
    }
}
