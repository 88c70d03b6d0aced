package com.torsavio.android.wsgTasks;

import com.torsavio.android.wsg.WsgRequest;
import com.torsavio.android.wsg.WsgService;

import java.util.Hashtable;

/**
 * Builds the GET request for the account summary (plan, features, state of the account).
 */
public class WsgAccountSummaryTask extends WsgAbstractTask {

    public WsgAccountSummaryTask(WsgService service, Hashtable<String, Object> parameters) {
        super(service, parameters);
    }

    @Override
    public WsgRequest buildRequest() {
        String url = this.baseURL + "/wsg/public/nab/v1/" + this.accountName + "/account";
        // Same flag as the v4 summary: asks the server for the storage management view.
        if (this.inputParameters != null && this.inputParameters.containsKey("MANAGE_STORAGE")) {
            url += "?manageStorage=true";
        }
        return this.requestbuilder.requestType("GET").url(url)
                .addHeader("ClientApiIdentifier", "sp/action/accountSummary").build();
    }
}
