package com.zenrivio.wifi.telemetry.data;

/**
 * One Wi-Fi threat found since the last telemetry batch: the network (its id is the BSSID), the
 * threat type code, how often it was seen, what found it and a label (the SSID).
 */
public class ThreatEvent {
    private final String networkId;
    private final int threatType;
    private int threatCount;
    private final String trigger;
    private final String label;

    public ThreatEvent(String networkId, int threatType, int threatCount, String trigger, String label) {
        this.networkId = networkId;
        this.threatType = threatType;
        this.threatCount = threatCount;
        this.trigger = trigger;
        this.label = label;
    }

    public String getNetworkId() {
        return networkId;
    }

    public int getThreatType() {
        return threatType;
    }

    public int getThreatCount() {
        return threatCount;
    }

    void addCount() {
        threatCount++;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getLabel() {
        return label;
    }
}
