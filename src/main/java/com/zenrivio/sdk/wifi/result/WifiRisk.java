package com.zenrivio.sdk.wifi.result;

/**
 * A risk found on a Wi-Fi network.
 */
public interface WifiRisk {

    RiskType getRiskType();

    RiskLevel getRiskLevel();

    /** When the risk was found, in milliseconds since the epoch. */
    long getRiskFoundTime();

    enum RiskType {
        SSLStrip(1),
        SSLSplit(2),
        OpenWifi(3),
        ARPSpoofing(4),
        WepWifi(5),
        NeighborSpoofing(6),
        Karma(7),
        Others(8);

        private final int mValue;

        RiskType(int value) {
            mValue = value;
        }

        /**
         * The code stored in the scan history for this type; 0 there means no risk, and 1 and 2
         * are also the SSL strip and split codes of the SSL check cache.
         */
        public int toInteger() {
            return mValue;
        }

        public static RiskType fromInteger(int value) {
            for (RiskType type : values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return Others;
        }
    }

    enum RiskLevel {
        Low(0),
        Medium(1),
        High(2),
        Unspecified(3);

        private final int mValue;

        RiskLevel(int value) {
            mValue = value;
        }

        public int toInteger() {
            return mValue;
        }

        public static RiskLevel fromInteger(int value) {
            for (RiskLevel level : values()) {
                if (level.mValue == value) {
                    return level;
                }
            }
            return Unspecified;
        }
    }
}
