/*
 * Builds a fallback discovery result from a fixed list of service names mapped to URL templates;
 * the client uses it when neither the server nor the cache gives data. Each template is passed
 * through URLUtils.formatURLWithSetEnv with the instance's context. Every entry gets an empty
 * secondary URL and additional params with an empty retry type, an empty HTTP method and
 * randomizing set to "false". All params, server and discovery objects are created through the
 * public factory methods at the end, so a subclass can override them to supply its own instances.
 */
package com.zenrivio.csp.internal.base.servicediscovery;

import android.content.Context;

import com.zenrivio.csp.internal.base.network.URLUtils;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;

/**
 * Class to build a default service discovery with the list of CSP servers in the form {name,urls}
 * for various CSP modules
 * 
 */
public class CspServiceDiscoveryDefault {

    private static final String TAG = "CspServiceDiscoveryDefault";
    /**
     * Context passed to URLUtils for every URL in the list.
     */
    private Context context;

    public CspServiceDiscoveryDefault(Context ctx) {
        context = ctx;
    }

    private CspAdditionalParams getCspAdditionalParams(String retryType, String httpMethod, String doRandomize) {
        // Each call gets a new params instance from the factory, so no two entries share one
        // params object.
        CspAdditionalParams cspAdditionalParams = getNewCspAdditionalParams();
        cspAdditionalParams.setRetryType(retryType);
        cspAdditionalParams.setHttpMethod(httpMethod);
        cspAdditionalParams.setDoRandomize(doRandomize);

        return cspAdditionalParams;
    }

    private CspServer getCspServer(String serviceName, String primaryUrl, String secondaryUrl, CspAdditionalParams cspAdditionalParams) {
        // Built through getNewCspServer, so an overriding factory decides the concrete server
        // object.
        CspServer cspServer = getNewCspServer();
        cspServer.setServiceName(serviceName);
        cspServer.setPrimaryURL(primaryUrl);
        cspServer.setSecondaryURL(secondaryUrl);
        cspServer.setCspAdditionalParamsObj(cspAdditionalParams);

        return cspServer;
    }

    /**
     * Creates a list of {@link CspServer} objects with basic set of default server urls
     * 
     * @return The default cloud server urls
     */
    private ArrayList<CspServer> getDefaultCspServers() {
        // The list is rebuilt and every URL formatted again on each call; nothing is cached
        // between calls.
        ArrayList<CspServer> cspServers = new ArrayList<>();
        cspServers.add(getCspServer(ServerNames.SERVER_BASIC_ENROLLMENT.toString(), URLUtils.formatURLWithSetEnv(context, "https://basic-enroll%sccs.vendor%s.example/api/"),
                "", getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_CONTEXT_ENROLLMENT.toString(),
                URLUtils.formatURLWithSetEnv(context, "https://context-enroll%sccs.vendor%s.example/api/"), "", getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_COMMAND_TRACKER.toString(), URLUtils.formatURLWithSetEnv(context, "https://gns%sccs.vendor%s.example/commandtrackerwebapi"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_POLICY.toString(), URLUtils.formatURLWithSetEnv(context, "https://policy%sccs.vendor%s.example/"), "",
                getCspAdditionalParams("", "", "false")));
        // The three policy-related service names share one base URL, but each stays a separate
        // entry, so lookups by name find any of them.
        cspServers.add(getCspServer(ServerNames.SERVER_CUSTOM_POLICY.toString(), URLUtils.formatURLWithSetEnv(context, "https://policy%sccs.vendor%s.example/"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_POLICY_ORCHESTRATION.toString(), URLUtils.formatURLWithSetEnv(context, "https://policy%sccs.vendor%s.example/"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_LIGHT_STREAMER_LOCATOR.toString(), URLUtils.formatURLWithSetEnv(context, "https://lns%sccs.vendor%s.example"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_MSG.toString(), URLUtils.formatURLWithSetEnv(context, "https://gns%sccs.vendor%s.example/messaging"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_GLOBAL_SERVICE.toString(), URLUtils.formatURLWithSetEnv(context, "https://gns%sccs.vendor%s.example/gnm"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_ENROLLMENT.toString(), URLUtils.formatURLWithSetEnv(context, "https://enrollment%sccs.vendor%s.example/"), "",
                getCspAdditionalParams("", "", "false")));
        // The two analytics service names likewise share one URL.
        cspServers.add(getCspServer(ServerNames.SERVER_DATA_ANALYTICS_FLUME.toString(), URLUtils.formatURLWithSetEnv(context, "https://analytics%sccs.vendor%s.example/"), "",
                getCspAdditionalParams("", "", "false")));
        cspServers.add(getCspServer(ServerNames.SERVER_DATA_ANALYTICS.toString(), URLUtils.formatURLWithSetEnv(context, "https://analytics%sccs.vendor%s.example/"), "",
                getCspAdditionalParams("", "", "false")));
        // Unlike the other entries, this is a plain http URL with a port and no %s placeholders.
        cspServers.add(getCspServer(ServerNames.SERVER_SHP_ROUTER.toString(), URLUtils.formatURLWithSetEnv(context, "http://shgw.router:8080/"), "",
                getCspAdditionalParams("", "", "false")));

        return cspServers;
    }

    /**
     * Method to return the default cspservice discovery
     * 
     * @return CspServiceDiscovery created with List {@link CspServer} objects
     */
    public CspServiceDiscovery getDefaultCspServiceDiscoveryForCsp() {
        // The result carries the fixed app id, profile status "notexists" and ttl "0"; under the
        // absolute-time check in the client's getFromCache, "0" is already past, so this object
        // would count as expired there.
        CspServiceDiscovery cspServiceDiscovery = getCspServiceDiscovery();
        cspServiceDiscovery.setAppId("YOUR_CSP_APP_ID");
        cspServiceDiscovery.setCspServers(getDefaultCspServers());
        cspServiceDiscovery.setProfileStatus("notexists");
        cspServiceDiscovery.setTtl("0");

        return cspServiceDiscovery;
    }

    /**
     * Factory hooks used by the builders above; overriding them changes the objects that every
     * default entry is built on.
     */
    public CspAdditionalParams getNewCspAdditionalParams() {
        return new CspAdditionalParams();
    }

    public CspServer getNewCspServer() {
        return new CspServer();
    }

    public CspServiceDiscovery getCspServiceDiscovery() {
        return new CspServiceDiscovery();
    }
}
