/*
 * Fetches the account's properties with a GET to the account's properties URL under the NAB v1
 * API. The request is tagged with the getAccountProperties API identifier header and has no body
 * and no query string.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

/**
 * Builds the GET request for the account properties (config and alerts).
 */
public class WsgGetAccountPropertiesTask extends WsgAbstractTask {

    public WsgGetAccountPropertiesTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/properties";
        return this.requestbuilder.requestType("GET").url(url)
                .addHeader("ClientApiIdentifier", "sp/action/getAccountProperties").build();
    }
}
