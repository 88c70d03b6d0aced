package com.zenrivio.cloudscan.mc20;

/**
 * Settings of the app reputation servers.
 */
public class ReputationConfig {

    /** One server: its address and its access key. */
    public static class ServerConfigEntry {
        public String url;
        public String key;
    }
}
