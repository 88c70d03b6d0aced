package com.zenrivio.sdk.wifi.impl.scanner;

import com.zenrivio.sdk.wifi.content.ScanObject;
import com.zenrivio.sdk.wifi.result.WifiRisk;

import java.util.HashMap;
import java.util.Map;

/**
 * One check of a Wi-Fi scan (open network, ARP spoofing, SSL strip ...). A scanner reports
 * through its {@link ScanCB}, usually from a background thread.
 */
public interface Scanner {

    /** The unique name of the scanner; a scan task tracks pending scanners by it. */
    String getScannerName();

    /** Scans the object; the result comes through {@link ScanCB#finished}. */
    void scan(ScanObject scanObject);

    void setScanCB(ScanCB cb);

    /** Extra input of the scan, e.g. the broadcast that triggered a real-time scan. */
    void setScannerArguments(WiFiScannerArguments scannerArgs);

    void cancel();

    /** Receives the progress of a scanner. */
    interface ScanCB {
        void report(Scanner scanner, ScanObject obj);

        void scanning(Scanner scanner, ScanObject obj);

        /** The scan of the object ended; riskInfo is null when nothing was found. */
        void finished(Scanner scanner, ScanObject obj, WifiRisk riskInfo);
    }

    /** The action that started the scan and named values that go with it. */
    class WiFiScannerArguments {
        private final String mAction;
        private final Map<String, Object> mValues = new HashMap<String, Object>();

        public WiFiScannerArguments(String action) {
            mAction = action;
        }

        public String getAction() {
            return mAction;
        }

        public void put(String key, Object value) {
            mValues.put(key, value);
        }

        public Object get(String key) {
            return mValues.get(key);
        }

        /** The boolean value of the key, false when missing or not a boolean. */
        public boolean getBoolean(String key) {
            Object value = mValues.get(key);
            return value instanceof Boolean && (Boolean) value;
        }
    }
}
