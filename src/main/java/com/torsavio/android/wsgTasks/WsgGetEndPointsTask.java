/*
 * Lists the account's registered endpoints with a GET to the same endpoints URL that the
 * add-endpoints task POSTs to. The request carries the getEndpoints API identifier header and no
 * body.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

/**
 * Builds the GET request for the endpoints (devices) registered on the account.
 */
public class WsgGetEndPointsTask extends WsgAbstractTask {

    public WsgGetEndPointsTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/endpoints";
        return this.requestbuilder.requestType("GET").url(url)
                .addHeader("ClientApiIdentifier", "sp/action/wsg/getEndpoints").build();
    }
}
