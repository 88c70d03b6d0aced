/*
 * Converts between database field objects and vCard 2.1 style text lines, driven by a table of
 * StaticTagEntry mappings that pairs each tag name and parameter set with a field id, optional
 * sub-field ids and option bits. Encoding looks up the mapping for each field's id, gathers its
 * sub-values in mapping order and escapes them with encodeString, then writes "NAME;PARAMS:value"
 * lines that callers wrap with beginVcard and endVcard. Decoding works the other way: parseLine
 * splits each logical line, decodeSet finds the mapping by name and exact parameters, and
 * BEGIN/END lines group the decoded fields into DBItems. The codec-wide options bitmask and the
 * per-call multipleFields counter are shared by both directions. formatSupportedFields separately
 * merges database capability records into per-tag-name SupportedField descriptions.
 */
package com.torsavio.syncml.sdk.datacodecs.versit;

import com.torsavio.syncml.sdk.core.SupportedField;
import com.torsavio.syncml.sdk.database.AggregatedDBItem;
import com.torsavio.syncml.sdk.database.DBItem;
import com.torsavio.syncml.sdk.database.DataBaseField;
import com.torsavio.syncml.sdk.database.DataBaseFieldImpl;
import com.torsavio.syncml.sdk.database.DatabaseItemImpl;
import com.torsavio.syncml.sdk.database.DatabaseSupportedField;
import com.torsavio.syncml.sdk.database.RecurrencePattern;
import com.torsavio.syncml.sdk.datacodecs.ContentCodec;
import com.torsavio.syncml.sdk.datacodecs.ContentCodecException;
import com.torsavio.syncml.sdk.utils.BufferedReader;
import com.torsavio.syncml.sdk.utils.StringReader;
import com.torsavio.syncml.sdk.utils.StringTokenizerStrict;
import com.torsavio.syncml.sdk.utils.VersitCodecRecurrence;
import com.torsavio.syncml.sdk.utils.VersitDate;
import com.torsavio.syncml.sdk.utils.VersitDateFormat;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.bouncycastle.util.encoders.Base64;

public abstract class AggregatedVersitCodec implements ContentCodec, VersitConstants {
    /**
     * Scanned in order by every lookup, so the first entry whose id, or whose name plus
     * parameters, matches wins; entries may share a name and differ only in parameters.
     */
    private StaticTagEntry[] mapping;
    /**
     * Bits set through setOption and never cleared. Bit 1 turns on the X-REF2 handling in both
     * directions, and bit 2 is passed to the date parser when decoding date-only values.
     */
    private int options = 0;
    /**
     * Counts how often each "name;params" header was written. It exists only during an
     * encodeBinary or encodeBinaryField call, which is the only time encodeSingleField reads it.
     */
    private Hashtable<String, Integer> multipleFields;

    public AggregatedVersitCodec(StaticTagEntry[] staticTagEntries) {
        // Keeps the caller's array reference rather than a copy, so later changes to that array
        // show up in the mapping.
        mapping = staticTagEntries;
    }

    public void setMapping(StaticTagEntry[] staticTagEntries) {
        mapping = staticTagEntries;
    }

    @Override
    public void setOption(int i) throws ContentCodecException {
        // ORs the bit into the stored mask, so options accumulate across calls; calling with 0
        // changes nothing.
        options |= i;
    }

    @Override
    public List<SupportedField> formatSupportedFields(List<DatabaseSupportedField> list) {
        // Each table below is keyed by tag name, because several mapping entries (for example, one
        // name with different parameter sets) must merge into one SupportedField.
        SupportedField toAdd;
        Hashtable<String, List<String[]>> properties = new Hashtable<>();
        Hashtable<String, String> subFields = new Hashtable<>();
        Hashtable<String, Integer> maxSize = new Hashtable<>();
        Hashtable<String, Integer> maxOccurs = new Hashtable<>();
        Hashtable<String, List<SupportedField.FieldOccurrences>> fieldOccurrences = new Hashtable<>();
        Hashtable<String, Boolean> mayTruncate = new Hashtable<>();
        // Subclasses can supply built-in entries that go ahead of the generated ones; the base
        // implementation returns null, so the list starts empty.
        List<SupportedField> supported = getDefaultSupportedFields();
        if (supported == null) {
            supported = new ArrayList<>();
        }
        // Only mapping entries whose tag id also appears in the database list contribute; the rest
        // are ignored, and a name with no matching entry yields no SupportedField.
        for (StaticTagEntry mapping : mapping) {
            DatabaseSupportedField originalVal = lookupInSupported(list, mapping.getTagId());
            if (originalVal != null) {
                // The list is put back under the name on the next line, so a second entry with the
                // same name appends to the list the first one created.
                List<String[]> tempProperties = getPropertiesForField(properties, mapping);
                fillPropertiesForTheField(mapping, tempProperties);
                generateSubFieldsForComplexFields(subFields, mapping, originalVal);
                properties.put(mapping.getName(), tempProperties);
                updateMaxSizeForEachEntry(maxSize, mapping, originalVal);
                updateTruncateByName(mayTruncate, mapping, originalVal);
                updateFieldOccurencesByName(maxOccurs, fieldOccurrences, mapping, originalVal);
            }
        }
        // Hashtable key order is unspecified, so the generated entries come after any defaults in
        // no fixed order.
        for (String name : properties.keySet()) {
            toAdd = buildSupportedField(properties, subFields, maxSize, maxOccurs, fieldOccurrences, mayTruncate, name);
            supported.add(toAdd);
        }
        return supported;
    }

    private void updateFieldOccurencesByName(Hashtable<String, Integer> maxOccurs, Hashtable<String, List<SupportedField.FieldOccurrences>> fieldOccurrences, StaticTagEntry mapping, DatabaseSupportedField orginalVal) {
        List<SupportedField.FieldOccurrences> tmpArray;
        // A maxOccurs of zero or less records nothing. An entry with parameters adds a
        // per-parameter-set limit, while one without parameters sets the plain limit for the name,
        // so a later parameterless entry overwrites an earlier one.
        if (orginalVal.getMaxOccurs() > 0) {
            if (mapping.getParams().length != 0) {
                SupportedField.FieldOccurrences occurrence = new SupportedField.FieldOccurrences(mapping.getParams(), orginalVal.getMaxOccurs());
                tmpArray = fieldOccurrences.get(mapping.getName());
                if (tmpArray == null) {
                    tmpArray = new ArrayList<>();
                }
                tmpArray.add(occurrence);
                fieldOccurrences.put(mapping.getName(), tmpArray);
            } else {
                maxOccurs.put(mapping.getName(), orginalVal.getMaxOccurs());
            }
        }
    }

    private void updateTruncateByName(Hashtable<String, Boolean> mayTruncate, StaticTagEntry mapping, DatabaseSupportedField orginalVal) {
        Boolean truncate = mayTruncate.get(mapping.getName());

        // The first entry seen for a name decides the truncate flag; later entries with the same
        // name cannot change it.
        if (truncate == null) {
            mayTruncate.put(mapping.getName(), orginalVal.mayTruncate());
        }
    }

    private void updateMaxSizeForEachEntry(Hashtable<String, Integer> maxSize, StaticTagEntry mapping, DatabaseSupportedField orginalVal) {
        Integer maxSizeObj = maxSize.get(mapping.getName());
        Integer maxSizeObject;
        // The first non-zero size wins. For example, entries with sizes 0, 40 and 80 for one name
        // leave 40, because 0 is replaced by 40 and 40 is then kept.
        if ((maxSizeObj == null || maxSizeObj == 0)) {
            maxSizeObject = orginalVal.getMaxSize();
        } else
            maxSizeObject = maxSizeObj;
        maxSize.put(mapping.getName(), maxSizeObject);
    }

    private void generateSubFieldsForComplexFields(Hashtable<String, String> subFields, StaticTagEntry mapping, DatabaseSupportedField orginalVal) {
        // Rewrites the database sub-field ids as positions in the mapping's sub-field list. For
        // mapping ids {10,11,12} and database ids {12,10}, the loop finds index 2, then 0, giving
        // "2,0".
        if (mapping.getSubFields().length != 0 && orginalVal.getSubFields().length != 0) {
            int[] originalSubs = orginalVal.getSubFields();
            StringBuilder finalVal = new StringBuilder();
            for (int i = 0; i < originalSubs.length; i++) {
                int indexInMapping = -1;
                for (int j = 0; j < mapping.getSubFields().length; j++) {
                    if (originalSubs[i] == mapping.getSubFields()[j]) {
                        indexInMapping = j;
                        break;
                    }
                }
                if (-1 != indexInMapping) {
                    finalVal.append(indexInMapping);
                    // Whether a comma follows depends on the position in the database list, not on
                    // whether a later id finds a match.
                    if (i + 1 < originalSubs.length) {
                        finalVal.append(',');
                    }
                }
            }
            subFields.put(mapping.getName(), finalVal.toString());
        }
    }

    private void fillPropertiesForTheField(StaticTagEntry mapping, List<String[]> tempProperties) {
        if (mapping.getParams().length != 0) {
            tempProperties.add(mapping.getParams());
            // 288 is 0x120, so both bits 0x100 and 0x20 must be set on the entry. With codec
            // option 1 also on, a second parameter set ending in "X-REF2" is advertised, which
            // matches what encodeSingleField writes on a header's second occurrence.
            if (288 == (mapping.getOptions() & 0x120) &&
                    (options & 1)
                    != 0) {
                String[] ephtypes = new String[mapping.getParams().length + 1];
                System.arraycopy(mapping.getParams(), 0, ephtypes, 0, mapping.getParams().length);
                ephtypes[mapping.getParams().length] = "X-REF2";
                tempProperties.add(ephtypes);
            }
        }
    }

    private List<String[]> getPropertiesForField(Hashtable<String, List<String[]>> properties, StaticTagEntry mapping) {
        List<String[]> tempProperties = properties.get(mapping.getName());
        if (tempProperties == null) {
            tempProperties = new ArrayList<>();
        }
        return tempProperties;
    }

    private SupportedField buildSupportedField(Hashtable<String, List<String[]>> properties, Hashtable<String, String> subFields, Hashtable<String, Integer> maxSize, Hashtable<String, Integer> maxOccurs, Hashtable<String, List<SupportedField.FieldOccurrences>> fieldOccurrences, Hashtable<String, Boolean> mayTruncate, String key) {
        SupportedField toAdd;
        Hashtable<String, String[]> uniqueParams;
        toAdd = new SupportedField();
        toAdd.setName(key);
        List<String[]> tempDat = properties.get(key);
        if (tempDat != null) {
            uniqueParams = new Hashtable<>();
            // Identical parameter arrays collapse to one because the key is their comma-joined
            // text; for example, two {"WORK","VOICE"} arrays both become "WORK,VOICE".
            populateUniqueParameters(tempDat, uniqueParams);
            // Hashtable values come back in no defined order, so the order of parameter sets in
            // the result is not stable.
            ArrayList<String[]> temp = new ArrayList<>(uniqueParams.values());
            if (!temp.isEmpty()) {
                toAdd.setParams(temp);
            }
        }
        String subFieldsVal = subFields.get(key);
        if (subFieldsVal != null) {
            toAdd.setSubFields(subFieldsVal);
        }
        Integer temInt = maxSize.get(key);
        // A zero size, like a missing one, leaves the SupportedField's own maximum untouched.
        if (temInt != null && temInt != 0) {
            toAdd.setMaxSize(temInt);
        }
        Boolean truncate = mayTruncate.get(key);
        if (truncate != null) {
            toAdd.setMayTruncate(truncate);
        }
        temInt = maxOccurs.get(key);
        if (temInt != null && temInt != 0) {
            toAdd.setMaxOccurs(temInt);
        }
        List<SupportedField.FieldOccurrences> occurences = fieldOccurrences.get(key);
        if (occurences != null) {
            toAdd.setPropsOccurs(occurences);
        }
        return toAdd;
    }

    private void populateUniqueParameters(List<String[]> tempDataArray, Hashtable<String, String[]> uniqueParams) {
        // The map keeps the last array for each key, but equal keys mean equal contents, so which
        // array survives makes no difference.
        for (String[] entry : tempDataArray) {
            StringBuilder mapKey = new StringBuilder();
            for (int i = 0; i < entry.length; i++) {
                mapKey.append(entry[i]);
                if (i + 1 < entry.length) {
                    mapKey.append(',');
                }
            }
            uniqueParams.put(mapKey.toString(), entry);
        }
    }

    /**
     * Subclasses may override this to provide fixed entries; formatSupportedFields appends to the
     * returned list, so it must be modifiable.
     */
    public List<SupportedField> getDefaultSupportedFields() {
        return null;
    }

    private static DatabaseSupportedField lookupInSupported(List<DatabaseSupportedField> supportedList, int tagId) {
        // Linear search that returns the first record with the id, or null when none matches.
        DatabaseSupportedField toRet = null;
        for (DatabaseSupportedField tmp : supportedList)
            if (tmp.getId() == tagId) {
                toRet = tmp;
                break;
            }
        return toRet;
    }


    public byte[] encodePhotoBinaryOrStateForTablet(AggregatedDBItem item) {
        StringBuilder data = new StringBuilder();
        // Status 6 is the value getPhotoState gives for "UNCHANGED", so an untouched photo is sent
        // as a state line instead of image data.
        if (6 == item.getPhotoStatus()) {
            return encodePhotoStateUnchanged();
        } else {
            byte[] photoBin = item.getPhotoBinary();
            if (null != photoBin) {
                data = data.append("PHOTO;JPEG;ENCODING=BASE64:")
                        .append(new String(Base64.encode(photoBin)))
                        .append("\r\n");
            } else {
                // With neither an unchanged state nor photo bytes, the caller gets null and must
                // handle it, for example by writing no PHOTO line.
                return null;
            }
        }
        // Base64 output is ASCII, so the platform default charset used by getBytes does not alter
        // it.
        return data.toString().getBytes();
    }

    public byte[] encodePhotoBinaryOrState(AggregatedDBItem item) {
        StringBuilder data = new StringBuilder();

        if (6 == item.getPhotoStatus()) {
            // encodePhotoState(false) writes the same UNCHANGED line as encodePhotoStateUnchanged,
            // so this method and the tablet variant give the same output.
            return encodePhotoState(false);
        } else {
            byte[] photoBin = item.getPhotoBinary();
            if (null != photoBin) {
                data = data.append("PHOTO;JPEG;ENCODING=BASE64:")
                        .append(new String(Base64.encode(photoBin)))
                        .append("\r\n");
            } else {
                return null;
            }
        }
        return data.toString().getBytes();

    }

    public byte[] encodePhotoStateUnchanged() {
        StringBuilder data = new StringBuilder();
        data = data.append("X-F1-PHOTO-STATE:UNCHANGED");
        data = data.append("\r\n");
        return data.toString().getBytes();
    }

    public byte[] beginVcard() {
        StringBuilder data = new StringBuilder();
        data.append("BEGIN:VCARD");
        data.append("\r\n");
        // Emits the version line right after BEGIN, so callers get both header lines from one
        // call.
        data.append(buildVersion());
        return data.toString().getBytes();
    }

    public byte[] endVcard() {
        StringBuilder data = new StringBuilder();
        data.append("END:VCARD");
        data.append("\r\n");
        return data.toString().getBytes();
    }

    private String buildVersion() {
        StringBuilder data = new StringBuilder();
        data = data.append("VERSION:2.1");
        data = data.append("\r\n");
        return data.toString();
    }


    public byte[] encodeBinary(List<DataBaseField> fields) {
        // A fresh counter per call makes the X-REF2 numbering start over for each item; clearing
        // it afterwards keeps any count from carrying into the next encode.
        multipleFields = new Hashtable<>();
        String toreturn = encodeFields(fields);
        multipleFields = null;
        return toreturn.getBytes();
    }

    private String encodeFields(List<DataBaseField> fields, int fieldType) {
        StringBuilder itemData = new StringBuilder();
        for (DataBaseField field : fields) {
            // Produces the same concatenation as the one-argument overload.
            String dataAsStr = encodeSingleField(field);
            itemData = itemData.append(dataAsStr);
        }

        return itemData.toString();

    }

    public byte[] encodeBinaryField(List<DataBaseField> fields, int fieldType) {
        // Same counter lifecycle as encodeBinary, so a header that occurs twice within one call is
        // tagged only once.
        multipleFields = new Hashtable<>();
        String toreturn = encodeFields(fields, fieldType);
        multipleFields = null;
        return toreturn.getBytes();
    }

    private String encodeFields(List<DataBaseField> nonMergedDataBaseFields) {
        StringBuilder toreturn = new StringBuilder();
        for (DataBaseField nonMergeField : nonMergedDataBaseFields) {
            String dataStr = encodeSingleField(nonMergeField);
            toreturn = toreturn.append(dataStr);
        }
        return toreturn.toString();
    }

    private String encodeSingleField(DataBaseField ff) {
        StringBuilder singleDataAsStr = new StringBuilder();
        // Works on a new list, so the removals made by findAndRemoveField leave the field's own
        // child list untouched.
        List<DataBaseField> allFields = populateListFromDataField(ff);
        // Only the first mapping with the field's id is used (the break below). A field whose id
        // has no mapping produces an empty string and so is dropped from the output.
        for (StaticTagEntry mapping : mapping) {
            if (mapping.getTagId() == ff.getId()) {
                String data;
                do {
                    data = null;
                    VersitOptions opts = new VersitOptions();
                    // A simple field is looked up by its own id; a compound field uses the
                    // mapping's sub-field ids, which fixes the order of the semicolon-separated
                    // parts.
                    int[] subFields = {ff.getId()};
                    if (mapping.getSubFields().length > 0) {
                        subFields = mapping.getSubFields();
                    }
                    try {
                        // A collection value is encoded with option bit 1 forced, so its items are
                        // joined by ';' whatever bits the mapping has.
                        if (ff.getCollectionType() != null) {
                            data = encodeSingleValue(ff.getCollectionType().getObjects(), 1, opts);
                        } else {
                            data = encodeSet(allFields, subFields, mapping.getOptions(), opts);
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                    // If encoding threw UnsupportedEncodingException, data is still null, so this
                    // pass writes nothing and the loop condition then stops repeating.
                    if (data != null) {
                        String fieldWithParams = VersitUtils.constructFieldName(mapping.getName(), mapping.getParams());
                        singleDataAsStr = singleDataAsStr.append(fieldWithParams);
                        // The VersitOptions collected while encoding the value are written between
                        // the header and the colon, so flags set by encodeString or encodeBinary
                        // reach the output line.
                        singleDataAsStr = singleDataAsStr.append(opts);
                        if ((mapping.getOptions() & 0x100) != 0 && (options & 1) != 0) {
                            Integer cnt = multipleFields.get(fieldWithParams);
                            if (cnt == null) {
                                cnt = 0;
                            }
                            cnt = cnt + 1;
                            multipleFields.put(fieldWithParams, cnt);
                            // Only the exact second occurrence is tagged: with option 1 and bit
                            // 0x100 set, a repeated "TEL;WORK" header becomes "TEL;WORK;X-REF2"
                            // the second time and stays plain the third time.
                            if (2 == cnt)
                                singleDataAsStr = singleDataAsStr.append(';').append("X-REF2");
                        }
                        singleDataAsStr = singleDataAsStr.append(':');
                        singleDataAsStr = singleDataAsStr.append(stripTralingSemis(data));
                        singleDataAsStr = singleDataAsStr.append("\r\n");
                    }
                } while (((mapping.getOptions() & 0x20) != 0) && (data != null));
                break;
            }
        }
        return singleDataAsStr.toString();
    }

    private List<DataBaseField> populateListFromDataField(DataBaseField ff) {
        List<DataBaseField> toRet = new ArrayList<>();
        List<DataBaseField> fields = ff.getDataBaseFieldList();
        // A compound field contributes its children and a simple field contributes itself, so
        // encodeSet can always search by sub-field id.
        if (fields != null && !fields.isEmpty())
            for (DataBaseField f : fields) {
                toRet.add(f);
            }
        else
            toRet.add(ff);
        return toRet;
    }

    /**
     * The options parameter here is the mapping's bitmask and hides the codec-wide field of the
     * same name.
     */
    private String encodeSet(List<DataBaseField> fields, int[] typicalOrder, int options, VersitOptions opts) throws UnsupportedEncodingException {
        if (fields.isEmpty()) {
            return null;
        }
        StringBuilder argh = new StringBuilder();
        for (int i = 0; i < typicalOrder.length; i++) {
            String tmp = null;
            Object val;
            // Without mapping bit 1, each position takes and removes the first field with that id.
            // With bit 1, the whole remaining list is handed over at every position.
            if (!(((options & 1) != 0))) {
                val = findAndRemoveField(fields, typicalOrder[i], options);
            } else {
                val = fields;
            }
            if (val != null) {
                tmp = encodeSingleValue(val, options, opts);
            }
            if (tmp != null) {
                argh = argh.append(tmp);
            }
            // Separators are written even for missing parts so each value keeps its position. For
            // ids {1,2,3} with only id 3 present the result is ";;X"; with only id 1 it is "X;;",
            // which stripTralingSemis later cuts to "X".
            if ((i + 1) < typicalOrder.length) {
                argh = argh.append(';');
            }
        }

        return argh.toString();
    }


    private static String encodeSingleValue(Object val, int options, VersitOptions versitOptions) throws UnsupportedEncodingException {
        StringBuilder encodedFieldVal = new StringBuilder();
        // Bit 1 treats the value as a list and encodes each element's string form with ';' between
        // them; otherwise the single value is encoded according to the other bits.
        if ((options & 1) != 0) {
            @SuppressWarnings("unchecked") List<Object> colVals = (ArrayList<Object>) val;
            int tmpSize = colVals.size();
            for (int count = 0; count < tmpSize; ++count) {
                encodedFieldVal = encodedFieldVal.append(fromFieldItem((String) colVals.get(count).toString(), options, versitOptions));
                if ((count + 1) < tmpSize)
                    encodedFieldVal.append(';');
            }
        } else {
            encodedFieldVal = encodedFieldVal.append(fromFieldItem(val, options, versitOptions));
        }
        return encodedFieldVal.toString();
    }


    private Object findAndRemoveField(List<DataBaseField> fields, int id, int options) {
        Object toRet = null;
        // Taking only the first match and removing it lets a repeated pass of encodeSingleField
        // find the next field with the same id.
        for (Iterator<DataBaseField> it = fields.iterator(); it.hasNext(); ) {
            DataBaseField f = it.next();
            if (f.getId() == id) {
                it.remove();
                toRet = getValueBasedOnType(f, options);
                break;
            }
        }
        return toRet;
    }

    private Object getValueBasedOnType(DataBaseField f, int options) {
        Object valToRet = null;
        // The first matching bit picks the accessor, checked in the order 2, 4, 8, 0x10, 0x800,
        // 0x40. Both date bits read the date value, and 0x10, 0x800 and the default all read the
        // string value.
        if ((options & 2) != 0) {
            valToRet = f.getVersitDate();
        } else if ((options & 4) != 0) {
            valToRet = f.getVersitDate();
        } else if ((options & 8) != 0) {
            valToRet = f.getRecurrencePattern();
        } else if ((options & 0x10) != 0) {
            valToRet = f.getStringValue();
        } else if ((options & 0x800) != 0) {
            valToRet = f.getStringValue();
        } else if ((options & 0x40) != 0) {
            valToRet = f.getbyteValue();
        } else {
            valToRet = f.getStringValue();
        }
        return valToRet;
    }

    private static String stripTralingSemis(String encoded) {
        int count = encoded.length();
        char c = 0;
        int i;
        // The loop walks backwards, shrinking count by one for each trailing ';' and stopping at
        // the first other character, which is left in c with its index in i.
        for (i = count - 1; i >= 0; i = count - 1) {
            c = encoded.charAt(i);
            if (';' != c) {
                break;
            }
            count = i;
        }
        // a semicolon escaped by a backslash is kept
        if ('\\' != c || count == encoded.length()) {
            count = i;
        }
        // Returns the input unchanged when nothing was cut. Traces: "a;;" gives count 0 and
        // returns "a"; "a\;;" keeps count 2 and returns "a\;"; "abc" and "" come back unchanged.
        if (count + 1 == encoded.length()) {
            return encoded;
        }
        return encoded.substring(0, count + 1);
    }


    public void decodeContactBinary(byte[] data, AggregatedDBItem aggregatedDBItem) throws ContentCodecException {
        List<DBItem> contactFields;
        List<DataBaseField> dataBaseFieldList;
        DBItem item = null;
        DataBaseField contactFiled;
        // The same line-break string is used for every read, so logical lines are assembled the
        // same way for contacts and for groups.
        String linebreaks = new VersitOptions(1).toString();
        String line;
        ParsedLine parsed;
        contactFields = new ArrayList<>();
        BufferedReader in = new BufferedReader(new StringReader(data));
        try {
            line = VersitIOUtils.readCompleteLine(in, linebreaks);
            // The field list stays null until the first BEGIN, so decoded fields that come before
            // it are dropped.
            for (dataBaseFieldList = null; null != line; ) {
                if (null != (parsed = parseLine(line))) {
                    try {
                        contactFiled = null;
                        if (parsed.getTag().toString().equals("X-F1-PHOTO-STATE")) {
                            int state = getPhotoState(parsed.getValue().toString());
                            // An unknown state (-1), or a state line before any BEGIN, is ignored;
                            // otherwise the state goes to both the aggregated item and the current
                            // item's modification.
                            if ((-1 != state) && item != null) {
                                aggregatedDBItem.setPhotoStatus(state);
                                item.setModification(state);
                            }
                        } else if (parsed.getTag().toString().equals("BEGIN")) {
                            // Each BEGIN starts a new item and field list, so one input can hold
                            // several BEGIN/END blocks, and each completed block adds one DBItem.
                            item = new DatabaseItemImpl();
                            dataBaseFieldList = new ArrayList<>();
                        } else if (parsed.getTag().toString().equals("END")) {
                            if (null != item) {
                                item.setFields(dataBaseFieldList);
                                contactFields.add(item);
                            }
                        } else if (parsed.getTag().toString().equals("X-F1-HISTORY")) {
                            if (item != null) {
                                item.setSourceAccountName("Cloud");
                            }
                        } else if (parsed.getTag().toString().equals("X-F1-HSOURCE")) {
                            decodeHSource(parsed.getValue(), item);
                        } else if (!parsed.getTag().toString().equals("X-F1-DATASOURCES")) {
                            contactFiled = decodeSet(parsed.getTag(), parsed.getParams(), parsed.getValue(), parsed.getOpts());
                        }
                        if (contactFiled != null) {
                            // A decoded field with id 501 is also stored as the item's photo
                            // field, besides being added to the normal field list.
                            if ((501 == contactFiled.getId()) && null != item) {
                                item.setPhotoField(contactFiled);
                            }
                            if (null != dataBaseFieldList) {
                                dataBaseFieldList.add(contactFiled);
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                line = VersitIOUtils.readCompleteLine(in, linebreaks);
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ContentCodecException("failed to decode", e);
        }
        // Items are attached only after the whole input has been read, so an exception leaves the
        // aggregated item's list unchanged.
        aggregatedDBItem.setDataBaseItemList(contactFields);
    }

    private void decodeHSource(StringBuilder value, DBItem item) {
        StringTokenizerStrict strTokenSrc = new StringTokenizerStrict(value.toString(), ';', '\\');
        // The position counts every token, blank ones included, so blank tokens are skipped but
        // still move later values along. For "a;b;c;ID;ACC;x;R", the source id is "ID", the
        // account is "ACC" and the modification becomes 2.
        int count = 1;
        while (strTokenSrc.hasMoreTokens()) {
            String token = strTokenSrc.nextToken();
            if (!token.trim().isEmpty()) {
                if (4 == count) {
                    item.setSourceId(token);
                } else if (5 == count) {
                    item.setSourceAccountName(token);
                } else if (7 == count) {
                    if (token.equals("A")) {
                        item.setModification(1);
                    } else if (token.equals("R") && (8 != item.modification()))
                        item.setModification(2);
                    else if (token.equals("N"))
                        item.setModification(0);
                }
            }
            ++count;
        }
    }

    public List<DBItem> decodeGroupBinary(byte[] data) throws ContentCodecException {
        DBItem item = null;
        String linebreaks = new VersitOptions(1).toString();
        BufferedReader in = new BufferedReader(new StringReader(data));
        String line;
        List<DataBaseField> dataBaseFieldList;
        ParsedLine parsed;
        List<DBItem> groupFields = new ArrayList<>();
        try {
            line = VersitIOUtils.readCompleteLine(in, linebreaks);
            // Same BEGIN/END grouping as decodeContactBinary, but every tag other than BEGIN and
            // END is decoded through the mapping table, with no special photo or source lines.
            for (dataBaseFieldList = null; null != line; ) {
                if (null != (parsed = parseLine(line))) {
                    DataBaseField grpField = null;
                    try {
                        if (parsed.getTag().toString().equals("BEGIN")) {
                            item = new DatabaseItemImpl();
                            dataBaseFieldList = new ArrayList<>();
                        } else if (!parsed.getTag().toString().equals("END")) {
                            grpField = decodeSet(parsed.getTag(), parsed.getParams(), parsed.getValue(), parsed.getOpts());
                        } else {
                            if (null != item) {
                                item.setFields(dataBaseFieldList);
                            }
                            groupFields.add(item);
                        }
                        if ((grpField != null) && (null != dataBaseFieldList)) {
                            dataBaseFieldList.add(grpField);
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                line = VersitIOUtils.readCompleteLine(in, linebreaks);
            }
        } catch (IOException | IllegalArgumentException e) {
            throw new ContentCodecException("failed to decode", e);
        }
        return groupFields;
    }

    private DataBaseField decodeSet(StringBuilder tagName, Vector paramList, StringBuilder tagVal, VersitOptions opts) throws UnsupportedEncodingException {
        for (StaticTagEntry mapEntry : mapping) {
            // Tag names and parameters must match exactly and case-sensitively; the first entry
            // that matches both decides the field id.
            if (mapEntry.getName().equals(tagName.toString())) {
                if (paramsEqual(paramList, mapEntry.getParams())) {
                    List<DataBaseField> dataFields = null;
                    DataBaseField toRet;
                    // An empty value still produces a field carrying just the id, so the
                    // property's presence is kept.
                    if (tagVal.length() == 0) {
                        toRet = new DataBaseFieldImpl(mapEntry.getTagId());
                    } else if (mapEntry.getSubFields().length == 0) {
                        toRet = decodeSingleValue(mapEntry.getTagId(), mapEntry.getOptions(), opts, tagVal.toString());
                    } else {
                        dataFields = new ArrayList<>();
                        StringTokenizerStrict subFieldTokens =
                                new StringTokenizerStrict(tagVal.toString(), ';', '\\');
                        String[] subs = new String[mapEntry.getSubFields().length];
                        // Tokens map to sub-field ids by position. An empty token is skipped but
                        // still moves the index, so "Doe;;Mr" fills sub-fields 0 and 2. Tokens
                        // beyond the number of sub-field ids are ignored.
                        for (int i = 0; i < mapEntry.getSubFields().length && subFieldTokens.hasMoreTokens(); ++i) {
                            String token = subFieldTokens.nextToken();
                            if (token.isEmpty()) {
                                continue;
                            }
                            DataBaseField tmp = decodeSingleValue(mapEntry.getSubFields()[i], mapEntry.getOptions(), opts, token);
                            subs[i] = token;
                            if (null != tmp) {
                                dataFields.add(tmp);
                            }
                        }
                        // When no part decoded, the compound field is built with a null child list
                        // rather than an empty one.
                        if (dataFields.isEmpty())
                            dataFields = null;
                        toRet = new DataBaseFieldImpl(mapEntry.getTagId(), dataFields);
                    }
                    return toRet;
                }
            }
        }
        return null;
    }

    private DataBaseField decodeSingleValue(int id, int options,
                                            VersitOptions opts,
                                            String val) throws UnsupportedEncodingException {
        DataBaseField toRet = null;
        if (val != null && !val.isEmpty()) {
            // The mapping's collection bit takes priority over a Base64 value, so a collection is
            // always split on ';' and its items are decoded as text.
            if ((options & 1) != 0) {
                toRet = getDataBaseFieldForCollection(id, options, opts, val);
            } else if (opts.isOptionSet(4)) {
                // A Base64 line decodes to bytes only when the mapping has bit 0x40; otherwise
                // decodeBase64Binary returns null and the line yields no field.
                toRet = decodeBase64Binary(id, val, options);
            } else {
                val = decodeString(val, opts);
                toRet = getDatabaseFieldForNonCollection(id, options, val);
            }
        }
        return toRet;
    }

    private DataBaseField getDataBaseFieldForCollection(int id, int options,
                                                        VersitOptions opts,
                                                        String colection) throws UnsupportedEncodingException {
        List<Object> objects = new ArrayList<>();
        StringTokenizerStrict strTokenCol = new StringTokenizerStrict(colection, ';', '\\');
        while (strTokenCol.hasMoreTokens()) {
            // Each ';' token is unescaped and then converted by toFieldItem, so a date collection
            // becomes a list of VersitDate objects.
            objects.add(toFieldItem(decodeString(strTokenCol.nextToken(), opts), options));
        }
        CollectionType collectionType = new CollectionType(objects);
        return new DataBaseFieldImpl(id, collectionType);
    }

    private DataBaseField getDatabaseFieldForNonCollection(int id, int options, String val) {
        DataBaseField dataBaseField = null;
        if ((options & 2) != 0) {
            // The flag is true only when the codec options equal exactly 2. toFieldItem instead
            // tests whether bit 2 is set, so the two can differ once another option bit is on.
            VersitDate date = VersitDateFormat.versitToDate(val, (2 == this.options));
            dataBaseField = new DataBaseFieldImpl(id, date);
        } else if ((options & 4) != 0) {
            VersitDate dateAndTime = VersitDateFormat.versitToDate(val, false);
            dataBaseField = new DataBaseFieldImpl(id, dateAndTime);
        } else if ((options & 8) != 0) {
            // Bits 0x10 and 0x800 keep the text as it is here; only the collection path turns them
            // into Integer or Boolean values.
            dataBaseField = new DataBaseFieldImpl(id, VersitCodecRecurrence.decode(val));
        } else if ((options & 0x10) != 0) {
            dataBaseField = new DataBaseFieldImpl(id, val);
        } else if ((options & 0x800) != 0) {
            dataBaseField = new DataBaseFieldImpl(id, val);
        } else {
            dataBaseField = new DataBaseFieldImpl(id, val);
        }
        return dataBaseField;
    }

    /**
     * This method will check the given values on the local vCard
     * with that listed on the mapping.
     */
    private static boolean paramsEqual(Vector params, String[] values) {
        // Parameters are compared by position with equals, so "WORK;VOICE" does not match a
        // mapping listing {"VOICE","WORK"}, and a line with an extra parameter matches nothing.
        if (params.size() != values.length) {
            return false;
        }
        for (int i = 0; i < values.length; ++i) {
            if (!params.elementAt(i)
                    .equals(values[i])) {
                return false;
            }
        }
        return true;
    }

    static private String decodeString(String encoded, VersitOptions opts)
            throws UnsupportedEncodingException {
        if (null == encoded || encoded.isEmpty()) {
            return encoded;
        }

        // Each output byte comes from at most one input character, so the buffer length is an
        // upper bound and count holds the real length.
        byte[] tmp = new byte[encoded.length()];
        int count = 0;

        for (int i = 0; i < encoded.length(); ++i) {
            byte c = (byte) encoded.charAt(i);
            // A backslash makes the next character literal, so "\;" yields ";". A trailing
            // backslash, with nothing after it, is kept as it is.
            if ('\\' == c && (i < (encoded.length() - 1))) {
                c = (byte) encoded.charAt(++i);
            } else if ('=' == c && opts.isOptionSet(1)) {
                c = (byte)
                        Integer.valueOf(encoded.substring(i + 1, i + 3), 16)
                                .intValue();
                i += 2;
            }
            tmp[count++] = c;
        }
        // Escaped byte sequences are joined back into characters by decoding the whole buffer as
        // UTF-8 at once.
        return new String(tmp, 0, count, "UTF-8");
    }

    private ParsedLine parseLine(String line) {
        Vector<String> params = new Vector<>();
        // Splitting at the first colon lets the value itself contain colons; a line without any
        // colon is not a property and is skipped by the callers.
        int idx = line.indexOf(':');
        if (-1 == idx) {
            return null;
        }
        StringBuilder value = new StringBuilder()
                .append(line.substring(idx + 1));
        // The name part is split on ';' with no escape handling. Its first token is the tag, and
        // the rest are parameters that VersitOptions may claim as encoding flags.
        StringTokenizerStrict strTokenProps = new StringTokenizerStrict(line.substring(0, idx), ';');
        StringBuilder tagName = new StringBuilder().append(strTokenProps.nextToken());
        VersitOptions opts = new VersitOptions();
        while (strTokenProps.hasMoreTokens()) {
            decodeParameter(params, strTokenProps.nextToken(), opts);
        }
        return new ParsedLine(tagName, params, value, opts);
    }

    private DataBaseField decodeBase64Binary(int id, String val, int options) {
        DataBaseField dataBaseField = null;
        if ((options & 0x40) != 0) {
            // Only the Base64 text is decoded here; the quoted-printable and backslash rules of
            // decodeString do not apply to it.
            byte[] decodedData = Base64.decode(val.toString());
            dataBaseField = new DataBaseFieldImpl(id, decodedData);
        }
        return dataBaseField;
    }

    private int getPhotoState(String val) {
        int toRet = -1;
        // These are the inverse of encodePhotoState: "UNCHANGED" gives 6 and "MERGED" gives 8, and
        // any other text gives -1, which the caller ignores.
        if (val.equals("UNCHANGED")) {
            toRet = 6;
        } else if (val.equals("MERGED")) {
            toRet = 8;
        }
        return toRet;
    }

    public byte[] encodePhotoState(boolean photoChanged) {
        StringBuilder data = new StringBuilder();
        if (photoChanged) {
            data.append("X-F1-PHOTO-STATE:MERGED");
        } else {
            data.append("X-F1-PHOTO-STATE:UNCHANGED");
        }
        data.append("\r\n");
        return data.toString().getBytes();
    }

    public byte[] encodeDataSourceAndHistory(AggregatedDBItem aggregatedContact) {
        StringBuilder data = new StringBuilder();
        // The account-type lines are followed by the history lines, with no separator of its own
        // added between them.
        data.append(VersitUtils.buildSupportedAccountTypes(aggregatedContact));
        data.append(VersitUtils.buildVCardHistory(aggregatedContact));
        return data.toString()
                .getBytes();
    }

    public byte[] encodeContactHSource(DBItem grpItem, int edit) {
        StringBuilder data = new StringBuilder();
        String hist = VersitUtils.buildDeviceMetaData(grpItem, edit);
        String modification = VersitUtils.buildItemModificationType(grpItem);
        data.append(hist);
        data.append(modification);
        // Adds a line break after the modification text from VersitUtils.
        data.append("\r\n");
        return data.toString()
                .getBytes();
    }

    private static String encodeBinary(byte[] data, VersitOptions options) {
        String encoded;
        // fromFieldItem sets option 4 before calling, so on that path the Base64 branch is the one
        // taken.
        if (options.isOptionSet(4)) {
            options.setOption(4);
            encoded = new String(Base64.encode(data));
        } else {
            encoded = new String((byte[]) data);
        }
        return encoded;
    }


    private static String encodeString(String string, VersitOptions options) throws UnsupportedEncodingException {

        StringBuilder encoded = new StringBuilder();
        int count = 0;
        // Escaping works on UTF-8 bytes. A character count that differs from the byte count shows
        // non-ASCII text, and the option set for it is reported with the line.
        byte[] tmp = string.getBytes("UTF-8");
        if (string.length() != tmp.length) {
            options.setOption(2);
        }

        for (int i = 0; i < tmp.length; ++i) {
            byte c = tmp[i];

            // Java bytes are signed, so every byte of a multi-byte UTF-8 sequence is negative and
            // caught by c < ' '. "é" becomes "=C3=A9", adds 6 to count and sets option 1.
            if (c < ' ' ||
                    c > '~' ||
                    '=' == c) {
                encoded.append('=');
                encoded = encoded.append(byteToHex(c));
                count += 3;
                options.setOption(1);
            } else {
                // ';' and '\\' get a backslash so decodeString and the ';' tokenizers read them
                // back as literal characters rather than separators.
                if (';' == c ||
                        '\\' == c) {
                    encoded.append('\\');
                    ++count;
                }
                encoded.append((char) c);
                ++count;
            }
            // fold lines longer than 60 characters
            if (60 < count) {
                // A fold is skipped when the next byte is a space or tab, so the line is not
                // broken just before whitespace; count then keeps growing until a later byte
                // allows a break.
                if ((i + 1) < tmp.length) {
                    byte lookAhead = tmp[i + 1];
                    if (' ' != lookAhead &&
                            '\t' != lookAhead) {
                        encoded.append("\r\n\t");
                        count = 0;
                    }
                }
            }
        }
        return encoded.toString();
    }

    private static String byteToHex(byte b) {
        // Masking removes the sign, and values below 16 get a leading zero, so the result is
        // always two uppercase digits: byte -61 gives "C3" and byte 10 gives "0A".
        int i = b & 0xff;
        StringBuilder ret = new StringBuilder();
        if (0x10 > i) {
            ret.append('0');
        }
        ret.append(Integer.toHexString(i));
        return ret.toString().toUpperCase(Locale.US);
    }

    private static String fromFieldItem(Object fieldItem, int options, VersitOptions vOptions) throws UnsupportedEncodingException {
        String toRet;

        // Bit 0x40 is checked first here, and the remaining bits follow the same order as
        // getValueBasedOnType. Every branch except the binary one goes through encodeString.
        if ((options & 0x40) != 0) {
            vOptions.setOption(4);
            toRet = encodeBinary((byte[]) fieldItem, vOptions);
        } else if ((options & 2) != 0) {
            toRet = VersitUtils.buildDateOnlyField(fieldItem);
            toRet = encodeString(toRet, vOptions);
        } else if ((options & 4) != 0) {
            toRet = VersitUtils.buildDateAndTime(fieldItem);
            toRet = encodeString(toRet, vOptions);
        } else if ((options & 8) != 0) {
            toRet = VersitCodecRecurrence.encode((RecurrencePattern) fieldItem);
            toRet = encodeString(toRet, vOptions);
        } else if ((options & 0x10) != 0) {
            toRet = fieldItem.toString();
            toRet = encodeString(toRet, vOptions);
        } else if ((options & 0x800) != 0) {
            // Upper-casing pairs with toFieldItem, which lower-cases before comparing, so a true
            // value is written as "TRUE" and read back as true.
            toRet = fieldItem.toString().toUpperCase(Locale.US);
            toRet = encodeString(toRet, vOptions);
        } else {
            toRet = (String) fieldItem;
            toRet = encodeString(toRet, vOptions);
        }
        return toRet;
    }

    private Object toFieldItem(String string, int options) {
        Object toRet = string;

        if ((options & 2) != 0) {
            // Date-only parsing gets its flag from codec option bit 2; date-and-time parsing below
            // always gets false.
            VersitDate dateVal = VersitDateFormat.versitToDate(string, ((2 & this.options) != 0));
            toRet = dateVal;
        } else if ((options & 4) != 0) {
            VersitDate dateVal = VersitDateFormat.versitToDate(string, false);
            toRet = dateVal;
        } else if ((options & 8) != 0) {
            return (null != string) ? VersitCodecRecurrence.decode(string) : null;
        } else if ((options & 0x10) != 0) {
            // A token that is not a number throws NumberFormatException, which the decode entry
            // points catch as IllegalArgumentException.
            return Integer.valueOf(string);
        } else if ((options & 0x800) != 0) {
            return (null != string) ? string.toLowerCase(Locale.US).equals(String.valueOf(true)) : null;
        } else if ((options & 0x40) != 0) {
            return toRet;
        }
        return toRet;
    }

    private void decodeParameter(Vector<String> paramList, String strattr,
                                 VersitOptions opts) {
        // VersitOptions takes the parameters it recognises as encoding flags; only the ones it
        // rejects become matching parameters for decodeSet.
        boolean supportedParam = opts.setOption(strattr);
        if (!supportedParam) {
            // With codec option 1, an X-REF2 parameter added by the encoder on a repeated header
            // is dropped, so the line matches the same mapping as its first occurrence.
            if (strattr.startsWith("X-REF2")) {
                if ((options & 1) != 0)
                    return;
            }
            paramList.addElement(strattr);
        }
    }


    /**
     * Holds the four pieces of one parsed line by reference; the StringBuilders stay mutable even
     * though the fields are final.
     */
    public static class ParsedLine {
        private final StringBuilder tag;
        private final Vector params;
        private final StringBuilder value;
        private final VersitOptions opts;

        public ParsedLine(StringBuilder tagName, Vector paramList, StringBuilder tagVal, VersitOptions options) {
            this.tag = tagName;
            this.params = paramList;
            this.value = tagVal;
            this.opts = options;
        }

        public VersitOptions getOpts() {
            return opts;
        }

        public Vector getParams() {
            return params;
        }

        public StringBuilder getTag() {
            return tag;
        }

        public StringBuilder getValue() {
            return value;
        }
    }
}
