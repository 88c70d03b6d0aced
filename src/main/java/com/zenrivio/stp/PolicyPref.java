package com.zenrivio.stp;

import java.util.Map;

/**
 * A storage that keeps the settings it owns from each policy received from the server.
 */
public interface PolicyPref {
    /**
     * Called after every policy sync with the merged policy values.
     */
    void process(Map<String, Object> map);
}
