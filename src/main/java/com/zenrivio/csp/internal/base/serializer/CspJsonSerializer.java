/*
 * Wraps one org.json JSONObject held in the jsonObject field and reads typed values out of it. A
 * caller first loads the object with one of the loadJSON overloads or with loadJSONArray, then
 * calls the extract methods, which all read that shared field. Most typed extractors go through
 * the four-argument extractStringFromJSON, which can match keys case-insensitively and enforce a
 * mandatory flag by throwing CspGeneralException. They then parse the string into int, long,
 * double or a flag. The map extractors turn the whole object, or one nested object, into
 * string-keyed maps.
 */
package com.zenrivio.csp.internal.base.serializer;

import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CspJsonSerializer {
    /**
     * Stays null until a loadJSON overload or loadJSONArray sets it; the extract methods
     * dereference it, so one of those must run first.
     */
    JSONObject jsonObject = null;
    
    private final static String TAG = "CspJsonSerializer";
    
    public CspJsonSerializer() {
    }

    public HashMap<String, String> extractHashmapFromJSON() {
        return CspJsonSerializer.this.extractHashmapFromJSON(false);
    }

    /**
     * Any integer greater than zero gives true, so "2" is true and "0" or "-1" is false. A
     * non-numeric value falls back to Boolean.parseBoolean, so "TRUE" is true and "yes" is false.
     * A missing optional key yields "", which fails the int parse and then gives false.
     */
    public boolean extractIntOrBooleanFlagFromJSON(String keyName, boolean isMandatoryFlag, boolean ignoreCase)
            throws CspGeneralException {

        String extractedValue = extractStringFromJSON(keyName, isMandatoryFlag, false, ignoreCase);
        try {

            int intValue = Integer.parseInt(extractedValue);
            if (intValue > 0)
                return true;
            else
                return false;

        } catch (NumberFormatException e) {

            return Boolean.parseBoolean(extractedValue);

        } catch (Exception e) {
            throw new CspGeneralException(e.getMessage(), e.getMessage());
        }
    }

    /**
     * Returns null when the key is absent, unlike the four-argument overload, which returns "".
     * There is no case folding and no mandatory check.
     */
    public String extractStringFromJSON(String key) {
        String strValue = null;

        try {
            Object obj = jsonObject.opt(key);

            if (obj != null) {
                strValue = obj.toString();
            }
        } catch (Exception e) {
            Tracer.i(TAG, "Exception in extractStringFromJSON " + e.getMessage());
        }

        return strValue;
    }

    public JSONObject getNewJsonObject() {
        return new JSONObject();
    }

    /**
     * With isArray set, only the first element of the parsed array is kept. An empty array or a
     * non-object first element makes getJSONObject(0) throw, and that is rethrown as
     * CspGeneralException.
     */
    public void loadJSON(String jsonString, boolean isArray) throws CspGeneralException {
        try {
            if (isArray) {
                JSONArray jsonArray = new JSONArray(jsonString);
                jsonObject = jsonArray.getJSONObject(0);
            } else {
                jsonObject = new JSONObject(jsonString);
            }
        } catch (Exception e) {
            throw new CspGeneralException(e.getMessage(), e.getMessage());
        }
    }

    public HashMap<String, String> extractHashmapFromJSON(String keyName, boolean isMandatoryFlag)
            throws CspGeneralException {
        return extractHashmapFromJSON(keyName, isMandatoryFlag, false);
    }

    /**
     * Same int-or-boolean rule as the three-argument overload, but an empty or invalid string
     * returns defaultValue before any parsing.
     */
    public boolean extractIntOrBooleanFlagFromJSON(String keyName, boolean isMandatoryFlag, boolean ignoreCase,
            boolean defaultValue) throws CspGeneralException {

        String extractedValue = extractStringFromJSON(keyName, isMandatoryFlag, false, ignoreCase);

        if (!StringUtils.isValidString(extractedValue)) {
            return defaultValue;
        }

        try {

            int intValue = Integer.parseInt(extractedValue);
            if (intValue > 0)
                return true;
            else
                return false;

        } catch (NumberFormatException e) {

            return Boolean.parseBoolean(extractedValue);

        } catch (Exception e) {
            throw new CspGeneralException(e.getMessage(), e.getMessage());
        }
    }

    /**
     * With ignoreCase, the keys are scanned and the first case-insensitive match replaces keyName.
     * For example, asking for "UserId" when the object holds "userid" reads "userid". If nothing
     * matches, keyName is used unchanged. A missing key gives "", and the mandatory check then
     * throws because the value is empty.
     */
    public String extractStringFromJSON(String keyName, boolean isMandatoryFlag, boolean isCaseSensitive,
            boolean ignoreCase) throws CspGeneralException {
        String strValue = "";
        String newKeyName = keyName;

        try {
            if (ignoreCase) {

                for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    if (key.compareToIgnoreCase(keyName) == 0) {
                        newKeyName = key;
                        break;
                    }
                }
            }

            Object obj = jsonObject.opt(newKeyName);

            if (obj != null) {
                strValue = obj.toString();
            }
        } catch (Exception e) {
            Tracer.i(TAG, "Exception in extractStringFromJSON " + e.getMessage());
        }

        if (isMandatoryFlag && (strValue == null || strValue.isEmpty())) {
            throw new CspGeneralException("Mandatory value extraction failed",
                    "Value extraction for key " + newKeyName + " in " + jsonObject.toString() + " JSON failed");
        }

        return strValue;
    }

    /**
     * Null and empty input both give null instead of an exception. Malformed text still throws
     * JSONException to the caller.
     */
    public JSONObject getNewJsonObject(String jsonString) throws JSONException {
        if (jsonString == null) {
            return null;
        }
        if (jsonString.isEmpty()) {
            return null;
        }
        return new JSONObject(jsonString);
    }

    public void loadJSON(JSONObject jsonObject2) {
        this.jsonObject = jsonObject2;
    }

    /**
     * Accepts either a nested object or a string holding JSON text under keyName. Values are
     * stringified and trimmed, and keys are optionally lowercased and trimmed.
     */
    public HashMap<String, String> extractHashmapFromJSON(String keyName, boolean isMandatoryFlag,
            boolean convertKeyToLowerCase) throws CspGeneralException {
        HashMap<String, String> extractedValueHashMap = new HashMap<String, String>();
        try {
            {
                // This local jsonObject hides the field inside the block. The error message after
                // the block therefore prints the whole loaded object, not the nested one.
                JSONObject jsonObject = CspJsonSerializer.this.extractJsonObject(keyName, false, false);

                // The value may also be stored as a JSON string rather than a nested object
                if (jsonObject == null) {
                    String jsonStr = CspJsonSerializer.this.extractStringFromJSON(keyName, false, false, false);
                    // A missing key yields "" here, so the parse throws; the catch logs it and
                    // leaves the map empty.
                    jsonObject = new JSONObject(jsonStr);
                }

                Iterator<?> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    String value = String.valueOf(jsonObject.get(key));
                    value = value.trim();
                    if (convertKeyToLowerCase && key != null) {
                        key = key.toLowerCase().trim();
                    }
                    extractedValueHashMap.put(key, value);
                }
            }
        } catch (Exception e) {
            Tracer.i(TAG, "Exception in extractHashmapFromJSON " + e.getMessage());
        }

        // Only an empty result counts as failure. A nested object that exists but has no keys is
        // treated the same as a missing one.
        if (isMandatoryFlag && extractedValueHashMap.size() == 0) {
            throw new CspGeneralException("Mandatory value extraction failed",
                    "Value extraction for key " + keyName + " in " + jsonObject.toString() + " JSON failed");
        }

        return extractedValueHashMap;
    }

    /**
     * Entries whose getString call throws are silently skipped. Keys are lowercased but not
     * trimmed, unlike the keyed overload. Two keys that differ only in case collapse into one
     * entry.
     */
    public HashMap<String, String> extractHashmapFromJSON(boolean isConvertKeyToLowerCase) {
        HashMap<String, String> extractedValueHashMap = new HashMap<String, String>();
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
            String key = (String) iterator.next();
            String value = null;
            try {
                value = jsonObject.getString(key);
            } catch (Exception e) {
                // do nothing
            }
            if (value != null) {
                if (isConvertKeyToLowerCase && key != null) {
                    key = key.toLowerCase();
                }
                extractedValueHashMap.put(key, value);
            }
        }
        return extractedValueHashMap;
    }

    /**
     *
     * @return This will return an array list of deserialized string If you deserialize string from a
     *         serialized string.
     */
    public static ArrayList<String> deserializeToArrayList(String jsonString) {
        ArrayList<String> deserializeArrayList = null;
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            deserializeArrayList = new ArrayList<String>();
            for (int index = 0; index < jsonArray.length(); index++) {
                deserializeArrayList.add(jsonArray.getString(index));
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in deserializeToArrayList" + e.getMessage());
        }
        return deserializeArrayList;
    }

    private void setJsonObject(JSONObject jsonObject2) {
        this.jsonObject = jsonObject2;
    }

    /**
     * Same shape as extractHashmapFromJSON(false), except that a failing getString is logged
     * instead of ignored.
     */
    public HashMap<String, String> extractAllKeyValuesFromJson() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
            String key = (String) iterator.next();

            try {
                String value = jsonObject.getString(key);
                hashMap.put(key, value);
            } catch (JSONException e) {
                Tracer.e(TAG, "Exception in extractAllKeyValuesFromJson " + e.getMessage());
            }

        }
        return hashMap;
    }

    /**
     * A missing optional key gives "", so Double.valueOf throws NumberFormatException and 0.0 is
     * returned. A non-numeric value is an error only when the key is mandatory.
     */
    public double extractDoubleFromJSON(String keyName, boolean isMandatoryFlag, boolean ignoreCase)
            throws CspGeneralException {
        double doubleValue = 0.0;

        try {

            String intValue = extractStringFromJSON(keyName, isMandatoryFlag, false, ignoreCase);
            doubleValue = Double.valueOf(intValue);

        } catch (NumberFormatException e) {
            if (isMandatoryFlag) {
                throw new CspGeneralException(e.getMessage(), e.getMessage());
            }
        } catch (Exception e) {
            throw new CspGeneralException(e.getMessage(), e.getMessage());
        }
        return doubleValue;
    }

    /**
     * Equivalent in effect to extractHashmapFromJSON(true) but reads the object through
     * getJsonObject. When keys collide after lowercasing, the one iterated last wins.
     */
    public HashMap<String, String> extractHashmapFromJSONInLowerCase() {
        HashMap<String, String> hashMapFromJSON = new HashMap<String, String>();
        for (Iterator iterator = getJsonObject().keys(); iterator.hasNext();) {
            String originalKey = (String) iterator.next();
            String key = originalKey.toLowerCase();
            String value = null;
            try {
                value = getJsonObject().getString(originalKey);
            } catch (Exception e) {
                // do nothing
            }
            if (value != null) {
                hashMapFromJSON.put(key, value);
            }
        }
        return hashMapFromJSON;
    }

    /**
     * Always re-parses the value's string form, which works for a nested object because its
     * toString is JSON text.
     */
    public HashMap<String, Long> extractHashmapLongValueFromJSON(String keyName, boolean isMandatoryFlag)
            throws CspGeneralException {
        HashMap<String, Long> extractedValueHashMap = new HashMap<String, Long>();
        try {
            {
                String jsonStr = extractStringFromJSON(keyName, false, false, false);

                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<?> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    String value = String.valueOf(jsonObject.get(key)).trim();
                    // Each value must parse as a long. The first one that does not, for example
                    // "x", aborts the loop, and the map keeps only the entries already added.
                    extractedValueHashMap.put(key, Long.valueOf(value));
                }
            }
        } catch (Exception e) {
            Tracer.i(TAG, "Exception in extractHashmapFromJSON " + e.getMessage());
        }

        // A partially filled map passes this check, so a mandatory call can still return fewer
        // entries than the nested object holds.
        if (isMandatoryFlag && extractedValueHashMap.size() == 0) {
            throw new CspGeneralException("Mandatory value extraction failed",
                    "Value extraction for key " + keyName + " in " + jsonObject.toString() + " JSON failed");
        }

        return extractedValueHashMap;
    }

    /**
     * "12" gives 12, while "1.5" or a missing optional key fails Integer.valueOf and leaves 0.
     * Only a mandatory key turns the parse failure into CspGeneralException.
     */
    public int extractIntFromJSON(String keyName, boolean isMandatoryFlag, boolean ignoreCase)
            throws CspGeneralException {
        int intValue = 0;

        try {

            String intValueString = extractStringFromJSON(keyName, isMandatoryFlag, false, ignoreCase);
            intValue = Integer.valueOf(intValueString);

        } catch (NumberFormatException e) {
            if (isMandatoryFlag) {
                throw new CspGeneralException(e.getMessage(), e.getMessage());
            }
        } catch (Exception e) {
            throw new CspGeneralException(e.getMessage(), e.getMessage());
        }
        return intValue;
    }

    /**
     * Uses the same case-insensitive key lookup as extractStringFromJSON.
     */
    public JSONArray extractJsonArray(String keyName, boolean isMandatoryFlag, boolean ignoreCase)
            throws CspGeneralException {
        String newKeyName = keyName;
        if (ignoreCase) {
            try {
                for (Iterator iterator = jsonObject.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    if (key.compareToIgnoreCase(keyName) == 0) {
                        newKeyName = key;
                        break;
                    }
                }
            } catch (Exception e) {
                Tracer.i(TAG, "Exception in extractJsonObject " + e.getMessage());
            }
        }

        // optJSONArray gives null both for an absent key and for a value that is not an array, so
        // both count as missing.
        JSONArray jsonArray = jsonObject.optJSONArray(newKeyName);

        if (jsonArray == null && isMandatoryFlag) {
            throw new CspGeneralException("Mandatory value extraction failed",
                    "Value extraction for key " + newKeyName + " in " + jsonObject.toString() + " JSON failed");
        }

        return jsonArray;
    }

    /**
     * The local jsonObject declared below hides the field, which is why this method names the
     * loaded object through this.jsonObject.
     */
    public JSONObject extractJsonObject(String keyName, boolean isMandatoryFlag, boolean ignoreCase)
            throws CspGeneralException {
        String newKeyName = keyName;
        if (ignoreCase) {
            try {
                for (Iterator iterator = this.jsonObject.keys(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    if (key.compareToIgnoreCase(keyName) == 0) {
                        newKeyName = key;
                        break;
                    }
                }
            } catch (Exception e) {
                Tracer.i(TAG, "Exception in extractJsonObject " + e.getMessage());
            }
        }

        // Null for an absent key or a non-object value, for example a string that holds JSON text;
        // the keyed map extractor handles that second case itself.
        JSONObject jsonObject = this.jsonObject.optJSONObject(newKeyName);

        if (jsonObject == null && isMandatoryFlag) {
            throw new CspGeneralException("Mandatory value extraction failed",
                    "Value extraction for key " + newKeyName + " in " + this.jsonObject.toString() + " JSON failed");
        }

        return jsonObject;
    }

    /**
     * Parses with the same rules as extractIntFromJSON but into a long, so values beyond the int
     * range are accepted.
     */
    public long extractLongFromJSON(String keyName, boolean isMandatoryFlag, boolean ignoreCase)
            throws CspGeneralException {
        long LongValue = 0;
        try {

            String LongValueString = extractStringFromJSON(keyName, isMandatoryFlag, false, ignoreCase);
            LongValue = Long.valueOf(LongValueString);

        } catch (NumberFormatException e) {
            if (isMandatoryFlag) {
                throw new CspGeneralException(e.getMessage(), e.getMessage());
            }
        } catch (Exception e) {
            throw new CspGeneralException(e.getMessage(), e.getMessage());
        }

        return LongValue;
    }

    /**
     * Every value's toString is stored, so nested objects and arrays come back as JSON text and
     * numbers as their plain form.
     */
    public HashMap<String, String> extractSubJsonHashmapFromJson() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Iterator<?> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            String jsonString = null;
            try {
                jsonString = jsonObject.get(key).toString();
            } catch (Exception e) {
                // Do nothing
            }

            if (jsonString != null) {
                hashMap.put(key, jsonString);
            }
        }

        return hashMap;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Returns each element's string form, or null for an empty array or unparsable text. It also
     * loads the first element into the jsonObject field.
     */
    public ArrayList<String> loadJSONArray(String jsonString) {
        ArrayList<String> eventIdList = null;
        try {
            final JSONArray jsonArray = new JSONArray(jsonString);

            if (jsonArray.length() > 0) {
                eventIdList = new ArrayList<String>();
                for (int index = 0; index < jsonArray.length(); index++) {
                    eventIdList.add(jsonArray.get(index).toString());
                }
            }
            // An empty array or a non-object first element throws here after the list is built.
            // The catch then leaves the field unchanged, but the list is still returned.
            jsonObject = jsonArray.getJSONObject(0);
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in loadJSONArray" + e.getMessage());
        }
        return eventIdList;
    }
}
