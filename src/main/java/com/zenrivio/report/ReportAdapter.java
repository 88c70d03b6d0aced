/*
 * Reads a name rule and field rules from XML attributes and applies them to reports. A name of the
 * form "!x" makes adapt drop the report, "x:y" renames it to y, and the comma-separated field list
 * keeps, renames or drops fields. When nothing needs changing the original report is returned;
 * otherwise a writable copy is edited and the original is left as it was.
 */
package com.zenrivio.report;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * A generic adapter to filter and translate reports that are sent via
 * a specific channel.
 */
public class ReportAdapter {
    private final String reportName;
    private final String reportValue;
    /**
     * True when the field attribute is absent or contains "*", meaning fields not named in the map
     * are kept under their own key.
     */
    private final boolean wildcard;
    /**
     * Null when there are no field rules to apply, in which case copyFields leaves the copied
     * fields as they are.
     */
    private final Map<String,String> fieldMap;


    public ReportAdapter(Context context, AttributeSet attrs) {
        // The name attribute must be present, since parseEntry splits it directly.
        Pair<String,String> name = parseEntry(attrs.getAttributeValue(null, "name"));
        reportName = name.first;
        reportValue = name.second;

        String rawfields = attrs.getAttributeValue(null, "field");
        if (rawfields == null) {
            fieldMap = null;
            wildcard = true;
        } else {
            boolean wc = false;
            Map<String,String> fields = new HashMap<String,String>();
            for (String field : rawfields.split(",")) {
                name = parseEntry(field);
                if ("*".equals(name.first)) {
                    wc = true;
                } else {
                    fields.put(name.first, name.second);
                }
            }
            // A lone "*" keeps everything unchanged, so the map is dropped and field copying is
            // skipped entirely.
            if (wc && fields.isEmpty()) {
                fields = null;
            }
            fieldMap = fields;
            wildcard = wc;
        }
    }


    /**
     * Parses "from:to", "from" or "!from"; a leading "!" sets the target to "!" and ignores any
     * ":to" part. Example: " !secret " gives (secret, !), "id:userId" gives (id, userId), "t"
     * gives (t, null).
     */
    private static final Pair<String,String> parseEntry(String entry) {
        String[] v = entry.split(":");
        String from = v[0].trim();
        String to;
        if (from.startsWith("!")) {
            from = from.substring("!".length()).trim();
            to = "!";
        } else {
            to = (v.length>1 ? v[1].trim() : null);
        }
        return new Pair<String,String>(from, to);
    }


    public Report adapt(Report orig) {
        // Filtering comes first, so a dropped report is never copied.
        if (!isAllowed(orig)) {
            return null;
        } else if (needsAdapt(orig)) {
            Report adapted = copyReport(orig);
            applyName(orig, adapted);
            copyFields(orig, adapted);
            return adapted;
        }

        return orig;
    }


    public String getName() {
        return reportName;
    }


    protected void applyName(Report orig, Report adapted) {
        if (reportValue != null) {
            adapted.setName(reportValue);
        }
    }


    /**
     * Clears the copy and rebuilds it from the original in its field order. Example: rules
     * "*,!secret,id:userId" on fields id=5, secret=x, t=1 yield userId=5 and t=1.
     */
    protected void copyFields(Report orig, Report adapted) {
        if (fieldMap != null) {
            adapted.clearFields();
            for (Map.Entry<String,String> entry : orig.getFields()) {
                String origkey = entry.getKey();
                if (wildcard || fieldMap.containsKey(origkey)) {
                    // Null here means either a wildcard key with no rule or a rule with no target;
                    // both keep the original key.
                    String newkey = fieldMap.get(origkey);
                    if ("!".equals(newkey)) {
                        continue;
                    } else if (newkey == null) {
                        newkey = origkey;
                    }
                    adapted.putField(newkey, entry.getValue());
                }
            }
        }
    }


    protected boolean isAllowed(Report orig) {
        return !"!".equals(reportValue);
    }


    protected boolean needsAdapt(Report orig) {
      return reportValue != null || fieldMap != null;
    }


    protected Report copyReport(Report orig) {
        return orig.copy();
    }

}
