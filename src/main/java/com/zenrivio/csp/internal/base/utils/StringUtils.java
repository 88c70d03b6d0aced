/*
 * Static helpers for strings, string maps and lists: validity checks, Base64 conversion through
 * android.util.Base64, JSON to and from maps, map merging, comparison and size counting, and list
 * splitting and joining. No method keeps state between calls. mergeMap changes and returns its
 * first argument, while simpleMergeMaps and convertKeyToLowerCase build new maps. Null handling
 * differs by method: some return null, -1, false or an empty value, and others throw when given
 * null.
 */
package com.zenrivio.csp.internal.base.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils {

    private final static String TAG = StringUtils.class.getSimpleName();

	/**
     * This Method is used to check String is valid or not
     *
     * @param str
     *            -string to be checked
     * @return true if String is valid else false if String is null or empty
     *
     */
    public static boolean isValidString(String str) {
        // Only null and "" are invalid; a whitespace-only string such as " " counts as valid.
        if (null == str || str.isEmpty()) {
            return false;
        }
        return true;
    }

    public static String base64Decode(String inputString) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException, which
        // reaches the caller.
        byte[] data = Base64.decode(inputString, Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Tracer.e(TAG, e.getMessage());
            // Null is returned only when UTF-8 is unsupported; otherwise the decoded text is
            // returned.
            text = null;
        }
        return text;
    }

    public static HashMap<String,String> jsonStringToMap(String jsonString){
        HashMap<String,String> map = null;

        try {

            CspJsonSerializer serializer = new CspJsonSerializer();
            serializer.loadJSON(jsonString, false);
            // Any exception from the serializer is logged, and the method then returns null rather
            // than an empty map.
            map = serializer.extractHashmapFromJSON();

        } catch (Exception e) {
            Tracer.e(TAG, "Exception in jsonStringToMap() : " + e.getMessage());
        }

        return map;
    }

    public static String base64Encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP yields a single line with no newlines; Base64.decode with DEFAULT in
        // base64Decode accepts this form.
        return Base64.encodeToString(data,Base64.NO_WRAP);
     }

    public static <K, V> V mapContains(Map<K,V> map, K key){
        if(map == null) return null;

        try {
            // An absent key and a key mapped to null both give null, and exceptions thrown by maps
            // that reject null keys are logged instead of thrown.
            if (map.containsKey(key)) return map.get(key);
        } catch (NullPointerException e){
            Tracer.e(TAG, "NullPointerException at mapContains " + e.getMessage());
        } catch (Exception e) {
            Tracer.e(TAG, "Exception at mapContains " + e.getMessage());
        }

        return null;
    }

    public static HashMap<String, String> mergeMap(HashMap<String, String> map1, HashMap<String, String> map2){
        // Entries in map1 win, and only keys missing from map1 are copied in; for example, map1
        // {a:1} and map2 {a:2,b:3} leave map1 as {a:1,b:3}. A null map throws
        // NullPointerException.
        Set< Map.Entry< String,String> > st = map2.entrySet();

        for (Map.Entry<String, String> me:st) {
            if(!map1.containsKey(me.getKey())){
                map1.put(me.getKey(), me.getValue());
            }
        }

        return map1;
    }

    public static long mapDataSize(HashMap<String, String> map){
        long size = 0;
        if (null == map || map.size() == 0) {
            return size;
        }

        Set< Map.Entry< String,String> > st = map.entrySet();
        for (Map.Entry<String, String> me:st) {
            String key = me.getKey();
            String value = me.getValue();
            if(key != null){
                // Counts string lengths in UTF-16 units rather than bytes, and null keys or values
                // add 0; for example, {"ab":"cde"} gives 5.
                size += key.length();
            }
            if(value != null){
                size += value.length();
            }
        }

        return size;
    }

    public static HashMap<String,String> simpleMergeMaps(HashMap<String,String> sourceMap, HashMap<String,String> targetMap){
        return simpleMergeMaps(sourceMap, targetMap, false, null);
    }

    /**
     * Builds a new map in which target values override source values, leaving both inputs
     * unchanged. With captureDelta, each target key whose source value is missing or differs
     * ignoring case is appended to changedKeysList, which must then be non-null. Example: source
     * {a:"X"} and target {a:"x",b:"1"} give {a:"x",b:"1"}, and only "b" is recorded.
     */
    public static HashMap<String,String> simpleMergeMaps(HashMap<String,String> sourceMap, HashMap<String,String> targetMap, boolean captureDelta, ArrayList<String> changedKeysList){
        HashMap<String,String> tempMap = new HashMap<String,String>();
        Iterator entries = sourceMap.entrySet().iterator();
        Iterator targetEntries = targetMap.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry)entries.next();
            tempMap.put(pairs.getKey(), pairs.getValue());
        }

        while(targetEntries.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry)targetEntries.next();
            if(captureDelta) {
            String srcValue = sourceMap.get(pairs.getKey());
                // If source value is null and the target k,v is added as an additional property to the list of properties
                if (srcValue == null || !srcValue.equalsIgnoreCase(targetMap.get(pairs.getKey()))) {
                    changedKeysList.add(pairs.getKey());
                }
            }

            tempMap.put(pairs.getKey(), pairs.getValue());
        }
        return tempMap;
    }

    public static String arrayToString(String[] theArray){

        StringBuilder sb = new StringBuilder();
        // Elements are concatenated with no separator, and a null element appends "null".
        for(String temp :theArray){
            sb.append(temp);
        }

        return sb.toString();
    }

    public static String ArrayListToString(ArrayList<String> theList, String delimiter) {
        return ListToString(theList, delimiter);
    }

    public static String ListToString(List<String> theList, String delimiter){
        StringBuffer sb = new StringBuffer();
        Iterator<String> iter = theList.iterator();
        while (iter.hasNext()) {
            sb.append(iter.next() + delimiter);
        }

        if (sb.length() > 0) {
            int indexOfLastChar = sb.length() - 1;
            // Exactly one trailing character is removed, so a one-character delimiter is fully
            // trimmed; for example, [a,b] with "," gives "a,b".
            sb.deleteCharAt(indexOfLastChar);
        }

        return sb.toString();
    }

    public static HashMap convertKeyToLowerCase(HashMap<String, String> map) {

        if (null == map || map.size() == 0) {
            // Null or empty input is returned as the same object; otherwise a new map is built.
            return map;
        }

        HashMap<String, String> mapNoCaseSensitive = new HashMap<>();
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry mentry = (Map.Entry)iterator.next();
            // Null keys stay null so toLowerCase is never called on them; keys that differ only in
            // case collide, and whichever entry iterates last wins.
            String key = null == mentry.getKey() ? (String)mentry.getKey() : ((String)mentry.getKey()).toLowerCase();
            String value = (String)mentry.getValue();
            mapNoCaseSensitive.put(key, value);
        }

        return mapNoCaseSensitive;
    }

    public static String joinArray(List<?> list, String delimiter) {

        StringBuilder result = new StringBuilder();
        int listSize = list.size();

        for (int i = 0; i < listSize; i++) {
            result.append(list.get(i));

            // The delimiter goes only between elements, so an empty list gives "" and [x] gives
            // "x".
            if ( i < listSize - 1) {
                result.append(delimiter);
            }
        }
        return result.toString();
    }

    public static int toInteger(String value) {
        // Returns -1 for null, empty, non-numeric or out-of-range input, so a real -1 cannot be
        // told apart from failure; surrounding spaces such as " 5" also fail.
        if(!isValidString(value)) {
            return -1;
        }

        try {
            return Integer.valueOf(value).intValue();
        } catch ( NumberFormatException e ) {
            return -1;
        }

    }

    public static boolean mapContainsAny(HashMap<String, Boolean> mapToCheck, ArrayList<String> listOfKeys) {

        boolean blnKeyExists = false;
        // Stops at the first key found; an empty key list gives false.
        for (int i = 0; i < listOfKeys.size(); i++) {

            if(mapToCheck.containsKey(listOfKeys.get(i))) {
                blnKeyExists = true;
                break;
            }
        }

        return blnKeyExists;
    }

    public static boolean areStringSame(String str1, String str2){
        // Both null gives true, and exactly one null gives false; otherwise the strings are
        // compared ignoring case.
        if((str1 == null && str2 == null) || (str1 != null && str1.equalsIgnoreCase(str2))) return true;

        return false;
    }

    public static boolean mapContainsInvalidEntries(Map<String, String> map) {

        // A null map counts as invalid, while an empty map is valid; an entry is invalid if its
        // key is null or empty or its value is null or blank after trimming.
        if (null == map) return true;

        Iterator it = map.entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry pair = (Map.Entry)it.next();

            if (null == pair.getKey() ||  ((String)pair.getKey()).isEmpty()) {
                return true;
            }

            if (null == pair.getValue() || ((String)pair.getValue()).trim().isEmpty()) {
                return true;
            }
        }

        return false;
    }

    public static boolean areMapsSame(HashMap<String, String> map1, HashMap<String, String> map2) {

        // Null and empty maps are treated as equal to each other.
        if((null == map1 || map1.size() == 0) && (null == map2 || map2.size() == 0)) {
            return true;
        }

        if (null != map1 && null != map2 && map1.size() != map2.size()) {
            return false;
        }

        // Lowercasing makes keys compare case-insensitively, while values still compare
        // case-sensitively; for example, {"A":"x"} equals {"a":"x"}, but {"a":"X"} does not.
        map1 = convertKeyToLowerCase(map1);
        map2 = convertKeyToLowerCase(map2);

        for (Map.Entry<String, String> entry : map1.entrySet()) {

            if (!map2.containsKey(entry.getKey())) {
                return false;
            }

            String value1 = entry.getValue();
            String value2 = map2.get(entry.getKey());

            if (null == value1) {
                if (null != value2) {
                    return false;
                } else {
                    continue;
                }
            }

            if (!value1.equals(value2)) {
                return false;
            }
        }

        return true;
    }

    public static int getIntFromMap(HashMap<String,String> map, String key, int defaultVal, boolean excludeZero){

        int intVal = defaultVal;

        if (null == map) {
            return intVal;
        }

        if(map.containsKey(key)) {
            try {
                int configuredVal = Integer.parseInt(map.get(key));
                // With excludeZero, a configured "0" falls back to defaultVal; a missing key, a
                // null map or a non-integer value (logged) also gives defaultVal.
                if(excludeZero && configuredVal == 0) return intVal;
                intVal = configuredVal;
            } catch (Exception e){
                Tracer.e(TAG, e.getMessage());
            }
        }

        return intVal;
    }

    public static HashMap<String,Boolean> splitAndFillMap(String str,String delimiter) {
        if(!isValidString(str)) return null;

        HashMap<String,Boolean> hashMap = new HashMap<>();
        // String.split treats the delimiter as a regular expression, so "." or "|" needs escaping.
        // Trailing empty parts are dropped, and duplicate parts collapse to one key.
        String[] splittedString = str.split(delimiter);
        for (int i=0; i<splittedString.length; i++) {
            hashMap.put(splittedString[i],true);
        }

        return hashMap;
    }

    @NonNull
    public static <T> List<List<T>> splitArray(ArrayList<T> arrayToSplit, int chunkSize)
    {
        ArrayList<List<T>> arrOfArray = new ArrayList<>();
        int dataSize = arrayToSplit.size();
        
        // The extra pass covers the remainder; for example, 10 items in chunks of 4 give [0,4),
        // [4,8) and [8,10). With 8 items the third pass has i equal to toIndex and is skipped. A
        // chunkSize of 0 throws ArithmeticException here.
        int noOfParsing = (dataSize / chunkSize) + 1;

        for(int part = 0, i = 0; part < noOfParsing; part++, i += chunkSize)    {
            int toIndex = i + chunkSize;

            toIndex = (toIndex >= dataSize) ? dataSize : toIndex;

            if(i == toIndex)    {
                continue;
            }

            // subList returns views backed by arrayToSplit, so later structural changes to that
            // list invalidate the returned chunks.
            List<T> partialArray = arrayToSplit.subList(i, toIndex );
            arrOfArray.add(partialArray);
        }

        return arrOfArray;
    }

    public static ArrayList<String> stringToList(String str, String delimiter) {
        try {
            ArrayList<String> list;
            // Blank input gives an empty list; otherwise the parts are copied into a new mutable
            // ArrayList, with the same regular-expression splitting rules as splitAndFillMap.
            if (null == str || str.trim().isEmpty()) {
                list = new ArrayList<>();
            } else {
                list = new ArrayList<String>(Arrays.asList(str.split(delimiter)));
            }
            return list;
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in stringToList(" + str + "," + delimiter + ") : " + e.getMessage());
            return new ArrayList<>();
        }
    }

    public static String mapsToJsonString(HashMap<String,String> mapObject) {

        JSONObject jsonObject = new JSONObject();

        try {
            if(mapObject != null) {
                Set key = mapObject.keySet();
                Iterator iterator = key.iterator();

                while(iterator.hasNext()) {
                    Object keyStr = iterator.next();
                    Object valueStr = mapObject.get(keyStr);
                    // JSONObject.put with a null value removes the name, so null values are left
                    // out. A null key raises JSONException, which is logged, and the entries added
                    // so far are returned; a null map gives "{}".
                    jsonObject.put((String) keyStr, (String) valueStr);
                }
            }
        } catch (JSONException e) {
            Tracer.e(TAG, "Exception in mapsToJsonString " + e.getMessage());
        }

        return jsonObject.toString();
    }
}
