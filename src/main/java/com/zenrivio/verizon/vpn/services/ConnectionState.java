/*
 * Holds the current connection type and Wi-Fi SSID in one lazily created shared instance, which
 * begins as disconnected with an empty SSID.
 */
package com.zenrivio.verizon.vpn.services;

public class ConnectionState {

    public enum ConnectionType {
        TYPE_WIFI_CONNECTED(1),
        TYPE_MOBILE_CONNECTED(2),
        TYPE_DISCONNECTED(3);

        private final int connType;

        ConnectionType(int value) {
            connType = value;
        }
    }

    private static ConnectionState instance = null;
    private String ssid = "";
    private ConnectionType connectionType = ConnectionType.TYPE_DISCONNECTED;

    private ConnectionState() {
        ssid = "";
    }

    public static ConnectionState getInstance() {
        if (instance == null)
            instance = new ConnectionState();
        return instance;
    }

    public void setConnection(ConnectionType connectionType, String ssid) {
        this.connectionType = connectionType;
        // The SSID is kept only for Wi-Fi; setting mobile or disconnected resets it to empty, so a
        // stale network name never outlives the Wi-Fi connection.
        if (connectionType == ConnectionType.TYPE_WIFI_CONNECTED)
            this.ssid = ssid;
        else
            this.ssid = "";
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public String getSsid() {
        return ssid;
    }
}
