// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// The attributes of one tracked event, kept by name; dates keep their epoch or ISO form.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {

    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final Map<String, Long> dateEpochs = new LinkedHashMap<>();
    private final Map<String, String> dateIsos = new LinkedHashMap<>();

    public Properties addAttribute(String key, Object value) {
        if (key != null && value != null) {
            attributes.put(key, value);
        }
        return this;
    }

    public Properties addDateEpoch(String key, long value) {
        if (key != null) {
            dateEpochs.put(key, value);
        }
        return this;
    }

    public Properties addDateIso(String key, String value) {
        if (key != null && value != null) {
            dateIsos.put(key, value);
        }
        return this;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Long> getDateEpochs() {
        return dateEpochs;
    }

    public Map<String, String> getDateIsos() {
        return dateIsos;
    }
}
