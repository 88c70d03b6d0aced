/*
 * Reads VPN server settings from a java.util.prefs user node and packs six of them into a
 * ServerInfo. Keys missing from the node leave their field as an empty string, and keys it does
 * not recognise are ignored.
 */
package com.zenrivio.vpn_sdk.config;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import dorbedex.sdk.ServerInfo;

public class VpnConfigurationModule {

    private static final String MODULE_NODE = "com.zenrivio.vpn";
    private static final String DEFAULT_IPV4 = "default_ipv4";
    private static final String DEFAULT_IPV6 = "default_ipv6";
    private static final String HOST_NAME = "host_name";
    private static final String PARTNER_NAME = "partner_name";
    private static final String TM = "tm";
    private static final String SPKI = "spki";


    public static ServerInfo getSdkConfig() throws BackingStoreException {
        // node creates the node if it does not exist yet, so a fresh store yields no keys and
        // leaves all six values empty.
        Preferences prefs = Preferences.userRoot().node(MODULE_NODE);
        // keys can throw BackingStoreException, which propagates to the caller.
        String[] keys = prefs.keys();
        String host_name = "";
        String tm = "";
        String partner_name = "";
        String spki = "";
        String ipv4 = "";
        String iPv6 = "";
        for (String key : keys) {
            switch (key) {
                case HOST_NAME:
                    host_name = prefs.get(key, "");
                    break;
                case TM:
                    tm = prefs.get(key, "");
                    break;
                case PARTNER_NAME:
                    partner_name = prefs.get(key, "");
                    break;
                case SPKI:
                    spki = prefs.get(key, "");
                    break;
                case DEFAULT_IPV4:
                    ipv4 = prefs.get(key, "");
                    break;
                case DEFAULT_IPV6:
                    iPv6 = prefs.get(key, "");
                    break;
            }
        }
        // The ServerInfo arguments are positional, so their order must match its constructor.
        return new ServerInfo(host_name, tm, partner_name, spki, ipv4, iPv6);
    }
}
