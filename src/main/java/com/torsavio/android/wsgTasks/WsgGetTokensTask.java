/*
 * Fetches the account's tokens with a GET whose URL and headers come from two protected helpers,
 * so a subclass can change either one without rewriting buildRequest.
 */
package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Builds the GET request for the NAB, digital vault and refresh tokens of the account.
 */
public class WsgGetTokensTask extends WsgAbstractTask {

    public WsgGetTokensTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    /**
     * Returns a new map on each call, holding only the API identifier header; buildRequest adds
     * all of its entries to the request.
     */
    protected Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("ClientApiIdentifier", "sp/action/getTokens");
        return headers;
    }

    protected String builUrl() {
        return this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/tokens";
    }

    @Override
    public WsgRequest buildRequest() {
        return this.requestbuilder.requestType("GET").url(builUrl()).addHeaders(buildHeaders()).build();
    }
}
