/*
 * Describes a detected Wi-Fi risk by type, level and timestamp, and gives each type and level a
 * fixed integer code that does not depend on enum order.
 */
package com.zenrivio.android.wifi.result;

public interface WifiRisk {
    RiskType getRiskType();
    RiskLevel getRiskLevel();
    long getTimestamp();

    enum RiskType  {
        ARPSpoofing,
        OpenWifi,
        SSLStrip,
        SSLSplit,
        NeighborSpoofing,
        WepWifi,
        Karma,
        Others;

        /**
         * Maps codes 0 to 6 to the named types; any other code, such as -1 or 7, becomes Others.
         */
        public static RiskType fromCode(int code) {
            switch (code) {
                case 0:
                    return ARPSpoofing;
                case 1:
                    return OpenWifi;
                case 2:
                    return SSLStrip;
                case 3:
                    return SSLSplit;
                case 4:
                    return NeighborSpoofing;
                case 5:
                    return WepWifi;
                case 6:
                    return Karma;
                default:
                    return Others;
            }
        }

        /**
         * Others has no case and returns -1, which fromCode maps back to Others, so every type
         * survives a round trip.
         */
        public int getCode() {
            switch (this) {
                case ARPSpoofing:
                    return 0;
                case OpenWifi:
                    return 1;
                case SSLStrip:
                    return 2;
                case SSLSplit:
                    return 3;
                case NeighborSpoofing:
                    return 4;
                case WepWifi:
                    return 5;
                case Karma:
                    return 6;
            }
            return -1;
        }
    }

    enum RiskLevel {
        Low,
        Medium,
        High,
        Unspecified;

        /**
         * Low, Medium and High give 0, 1 and 2, while Unspecified falls through to 3.
         */
        public int getLevel() {
            switch (this) {
                case Low:
                    return 0;
                case Medium:
                    return 1;
                case High:
                    return 2;
            }
            return 3;
        }
    }
}
