/*
 * Builds a rename-and-filter rule from the name and field attributes of an inflated element and
 * applies it to reports. The name attribute selects which report the rule covers and what it
 * becomes, and the field attribute lists comma-separated field mappings. adapt rejects reports
 * blocked with "!" and returns the report itself when there is no rename or field rule. Otherwise
 * it clones the report and applies adaptName and then adaptData to the clone.
 */
package com.zenrivio.stp.report;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public class ReportAdapter {
    public static final String ATTRIBUTE_FIELD = "field";
    public static final String ATTRIBUTE_NAME = "name";

    private static final String MARK_EXCLUSIVE = "!";
    private static final String MARK_FIELD_SEPARATOR = ",";
    private static final String MARK_MAPPING_SEPARATOR = ":";
    private static final String MARK_WIDCARD = "*";

    private final String mFromName;
    private final String mToName;
    private final boolean mIsWidcardingFields;
    private final HashMap<String, String> mFields;

    /**
     * The name "click:tap" maps reports named click to tap, "!click" blocks them, and "click"
     * matches them without renaming.
     */
    public ReportAdapter(final Context context, final AttributeSet attrs) {
        final String name = attrs.getAttributeValue(null, ATTRIBUTE_NAME);
        if (name == null) {
            throw new InvalidParameterException("no report adapter name");
        }

        final Pair<String, String> savedName = parseMappingString(name);
        mFromName = savedName.first;
        mToName = savedName.second;

        final String field = attrs.getAttributeValue(null, ATTRIBUTE_FIELD);

        if (field == null) {
            mFields = null;
            mIsWidcardingFields = true;
        } else {
            final HashMap<String, String> disclosure = new HashMap<>();
            boolean isWidcarding = false;
            final String[] fields = field.split(MARK_FIELD_SEPARATOR);
            for (final String item : fields) {
                final Pair<String, String> mapping = parseMappingString(item);
                if (MARK_WIDCARD.equals(mapping.first)) {
                    isWidcarding = true;
                } else {
                    disclosure.put(mapping.first, mapping.second);
                }
            }
            // For the field attribute "a:b,!c,*", mFields becomes {a=b, c=!} with wildcarding on.
            // A lone "*" leaves mFields null, so adaptData leaves the fields untouched.
            mFields = isWidcarding && disclosure.isEmpty() ? null : disclosure;
            mIsWidcardingFields = isWidcarding;
        }
    }

    @NonNull
    private static Pair<String, String> parseMappingString(final String item) {
        // Only the first two colon-separated parts are used. The "!" check runs on the trimmed
        // first part, so "!x:y" still yields (x, "!").
        final String[] pairs = item.split(MARK_MAPPING_SEPARATOR);
        String newName = pairs[0].trim();
        final String toName;
        if (newName.startsWith(MARK_EXCLUSIVE)) {
            newName = newName.substring(1).trim();
            toName = MARK_EXCLUSIVE;
        } else if (pairs.length > 1) {
            toName = pairs[1].trim();
        } else {
            toName = null;
        }
        return new Pair<>(newName, toName);
    }

    public Report adapt(final Report from) {
        if (isAdaptable(from)) {
            if (needAdaptation(from)) {
                final Report newReport = createAdaptationReport(from);
                adaptName(from, newReport);
                adaptData(from, newReport);
                return newReport;
            } else {
                return from;
            }
        }
        return null;
    }

    public void adaptData(final Report from, final Report to) {
        // data field adaptation
        final Map<String, String> toFields = mFields;
        if (toFields != null) {
            // The clone starts with all of the source fields, so it is cleared and rebuilt.
            // Without wildcarding, only listed fields are copied. Fields mapped to "!" are
            // dropped, and fields listed without a target keep their own name.
            to.removeAllField();
            for (final Map.Entry<String, String> field : from.getAllFields()) {
                final String fromFieldName = field.getKey();
                if (mIsWidcardingFields || toFields.containsKey(fromFieldName)) {
                    final String newFieldName = toFields.get(fromFieldName);
                    if (!MARK_EXCLUSIVE.equals(newFieldName)) {
                        to.putField(newFieldName == null ? fromFieldName : newFieldName,
                                field.getValue());
                    }
                }
            }
        }
    }

    public void adaptName(final Report from, final Report to) {
        // set name
        if (mToName != null) {
            to.setName(mToName);
        }
    }

    public Report createAdaptationReport(final Report from) {
        Report newReport;
        try {
            // AbsReport.clone clears the read-only flag, so a copy of a report already locked by
            // the manager can still be renamed and refilled.
            newReport = from.clone();
        } catch (final CloneNotSupportedException e) {
            newReport = null;
        }
        return newReport;
    }

    public String getFromName() {
        return mFromName;
    }

    public boolean isAdaptable(final Report report) {
        return !MARK_EXCLUSIVE.equals(mToName);
    }

    public boolean needAdaptation(final Report report) {
        return mToName != null || mFields != null;
    }
}
