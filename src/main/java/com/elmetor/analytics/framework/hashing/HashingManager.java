/*
 * Replaces configured attribute values with salted SHA-256 hashes and builds records that pair
 * each hashed parent column with its hashed child columns. Construction reads the column list,
 * putting entries whose attributeType is child into one list and all others into the parent list,
 * and fails if children exist without parents or if parents exist without a hashed ID, event type
 * or hash data index. applyHash rewrites values in the caller's map, parents first and then
 * children, and can store each hash with its original through SharedPrefDbHelper.
 * createAttributeMap reads that same map and looks originals up by its current values, which pairs
 * with values already hashed and stored by applyHash.
 */
package com.elmetor.analytics.framework.hashing;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elmetor.analytics.framework.AnalyticsContext;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * This class contains implementation of Hashing interface
 */
public class HashingManager {

    /**
     * Filled once in initializeHashedColumn; parents drive createAttributeMap and the
     * required-value checks, while children are only paired with them.
     */
    private List<HashVO> mParentHashedColumns = new ArrayList<HashVO>();
    private List<HashVO> mChildHashedColumns = new ArrayList<HashVO>();

    private IHash mHash = new HashSHA256();

    /**
     * Prefixed to every value before hashing, acting as a salt shared by all columns.
     */
    private String mHashedID;
    private String mHashedAttributeEventType;

    private List<String> mHashedIndex;

    private Context mContext;

    private SharedPrefDbHelper sharedPrefDbHelper;

    public static final String TAG = HashingManager.class.getName();

    public HashingManager(Context context, IConfiguration configuration)
            throws InitializationException {
        mContext = context;
        sharedPrefDbHelper = new SharedPrefDbHelper(context);
        // initializeHashedIndex checks the parent list, so it must run after
        // initializeHashedColumn has filled it.
        initializeHashedColumn(configuration);
        initializeHashedIndex(configuration);
    }

    /**
     * This function will return Hashed Attribute Object
     *
     * @return Hashed Attribute Object
     */
    private Map<String, String> getAttributeObject(Map<String, String> attributes,
                                                   String applicationID, HashVO parentVO, HashVO childVO) {

        Map<String, String> attributeObject = new HashMap<>();

        // key_value is looked up under the map's current parent value, the same key that
        // hashAttribute passes to setAttribute along with the original; key_value_hash keeps that
        // current value itself.
        attributeObject.put("key_type_id", parentVO.getColumnID());
        attributeObject.put("key_value",
                sharedPrefDbHelper.getAttribute(attributes.get(parentVO.getColumnName())));
        attributeObject.put("key_value_hash",
                attributes.get(parentVO.getColumnName()));

        if (childVO != null) {
            attributeObject.put("attr_type_id", childVO.getColumnID());
            attributeObject
                    .put("attr_original_value",
                            sharedPrefDbHelper.getAttribute(attributes.get(childVO.getColumnName())));
            attributeObject.put("attr_hash_value",
                    attributes.get(childVO.getColumnName()));
        } else {
            // Without a child column the record carries attr_type_id "0" and no
            // attr_original_value or attr_hash_value keys.
            attributeObject.put("attr_type_id",
                    "0");
        }

        attributeObject.put("ref_app_id", applicationID);

        return attributeObject;
    }

    /**
     * This function used to Hash the Attribute
     *
     * @throws UnsupportedEncodingException
     * @throws NoSuchAlgorithmException
     */
    private void hashAttribute(Map<String, String> attributes, boolean enableStoreAttr,
                               HashVO hashedCols, String attribute)
            throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Null or blank values stay as they are and are never stored.
        if (attribute != null && attribute.trim().length() != 0) {
            // The digest covers hashedID followed by the value, so calling applyHash twice on one
            // map would hash the hash.
            String hashedAttribute = mHash.getHashValue(getHashedID(), attribute);
            // Only a hash not stored yet is saved and flags the map with IsAttributeMap=Yes, so a
            // value seen before replaces its column without setting the flag.
            if (enableStoreAttr && !sharedPrefDbHelper.isExist(hashedAttribute)) {
                attributes.put("IsAttributeMap",
                        "Yes");
                sharedPrefDbHelper.setAttribute(hashedAttribute, attribute);
            }
            // Overwrites the plain value under the same column name, so the original leaves the
            // map.
            attributes.put(hashedCols.getColumnName(), hashedAttribute);
        }

    }

    /**
     * This function used to initialize HashedColumn
     *
     * @throws InitializationException
     */
    private void initializeHashedColumn(IConfiguration configuration)
            throws InitializationException {
        // Without a hashedColumns list both lists stay empty and none of the later checks run.
        List<IConfiguration> hashedColumns = configuration
                .getConfigurations("hashedColumns");

        if (hashedColumns != null) {
            for (IConfiguration hashedColumn : hashedColumns) {
                HashVO hashedObject = new HashVO();
                hashedObject.setColumnName(
                        hashedColumn.getValue("columnName"));
                hashedObject.setColumnID(
                        hashedColumn.getValue("columnID"));
                hashedObject.setAttributeType(
                        hashedColumn.getValue("attributeType"));
                String attributeType = hashedColumn
                        .getValue("attributeType");
                List<String> uniqueIds = hashedColumn
                        .getValues("hashedEvent");

                // hashedEvent ids go into a set, collapsing duplicates; an absent or empty list
                // leaves the column's events unset, and such a column is hashed for every event.
                if (uniqueIds != null && !uniqueIds.isEmpty()) {
                    hashedObject.setHashedEvents(new HashSet<String>(hashedColumn.getValues
                            ("hashedEvent")));
                }

                hashedObject.setAttributeType(attributeType);

                // Only attributeType child, in any letter case, makes a child column; any other
                // value, null included, makes a parent.
                if ("child"
                        .equalsIgnoreCase(attributeType)) {
                    mChildHashedColumns.add(hashedObject);
                } else {
                    mParentHashedColumns.add(hashedObject);
                }
            }

            // Children need at least one parent, since createAttributeMap only builds records from
            // parents.
            if (mParentHashedColumns.size() == 0 && mChildHashedColumns.size() > 0) {
                throw new InitializationException(
                        "Initialization is failed as Parent Hashed " + "Attribute is not defined.");
            }

            mHashedID = configuration.getValue("hashedID");
            mHashedAttributeEventType = configuration.getValue("hashedEventType");

            // These ids are only required once a parent column exists; an empty string for either
            // fails initialization.
            if (mParentHashedColumns.size() > 0 && "".equals(mHashedID)) {
                throw new InitializationException(
                        "Initialization is failed as HashedID is not " + "defined.");
            }
            if (mParentHashedColumns.size() > 0 && "".equals(mHashedAttributeEventType)) {
                throw new InitializationException(
                        "Initialization is failed as HashedEventType is not " + "defined.");
            }

        }
    }

    /**
     * This function used to Initialize HashedIndex
     *
     * @throws InitializationException
     */
    private void initializeHashedIndex(IConfiguration configuration)
            throws InitializationException {
        mHashedIndex = configuration.getValues("hashDataIndex");

        // A hashDataIndex list is required only when parent columns exist.
        if (mParentHashedColumns.size() > 0 && mHashedIndex == null) {
            throw new InitializationException(
                    "Initialization is failed as HashDataIndex is " + "not defined.");
        }
    }


    /**
     * This function used to check whether map event or Non - map event
     *
     * @return boolean
     */
    private boolean isQualifiedAttributeToMap(Map<String, String> map, HashSet<String> uniqueId) {
        boolean isValid = true;
        // A column with no event ids qualifies for every event, as does an event without
        // Event.UniqueId; otherwise the id must be listed, so events {login, signup} accept signup
        // and reject purchase.
        if (uniqueId != null && !uniqueId.isEmpty()) {
            String eventName = map.get("Event.UniqueId");
            if (TextUtils.isEmpty(eventName)) {
                isValid = true;
            } else {
                isValid = uniqueId.contains(eventName);
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * This function used to Hash the Attribute
     *
     * @return the hashed attributes
     */
    public Map<String, String> applyHash(Map<String, String> attributes, boolean enableStoreAttr) {
        // Parents are hashed before children; the caller's map is changed in place and also
        // returned.
        applyHashingOnAttributes(attributes, getParentHashedColumns(), enableStoreAttr);
        applyHashingOnAttributes(attributes, getChildHashedColumns(), enableStoreAttr);
        return attributes;
    }

    /**
     * This function used to apply Hashing on the Attribute
     */
    public void applyHashingOnAttributes(Map<String, String> attributes,
                                         List<HashVO> hashedColumns, boolean enableStoreAttr) {
        if (hashedColumns != null) {
            // The try surrounds the whole loop, so a hashing failure stops the remaining columns
            // of this list, leaving them unhashed, and is only logged in debug mode.
            try {
                for (HashVO gs : hashedColumns) {
                    // Columns missing from the map are skipped, and the event check below follows
                    // isQualifiedAttributeToMap: no listed events or no Event.UniqueId means hash,
                    // otherwise the id must be listed.
                    if (attributes.containsKey(gs.getColumnName())) {

                        String attribute = attributes.get(gs.getColumnName());

                        if (gs.getHashedEvents() != null && !gs.getHashedEvents().isEmpty()) {
                            String uniqueId = attributes.get("Event.UniqueId");
                            if (TextUtils.isEmpty(uniqueId)) {
                                hashAttribute(attributes, enableStoreAttr, gs, attribute);
                            } else {
                                if (gs.getHashedEvents().contains(uniqueId)) {
                                    hashAttribute(attributes, enableStoreAttr, gs, attribute);
                                }
                            }
                        } else {
                            hashAttribute(attributes, enableStoreAttr, gs, attribute);
                        }
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                if (AnalyticsContext.getContext().isDebug()) {
                    Log.d(TAG, e.getMessage());
                }
            } catch (UnsupportedEncodingException e) {
                if (AnalyticsContext.getContext().isDebug()) {
                    Log.d(TAG, e.getMessage());
                }
            }

        }
    }

    /**
     * This function will create map of data set attributes for each user attribute
     *
     * @return list of attribute maps
     */

    public ArrayList<Map<String, String>> createAttributeMap(Map<String, String> attributes,
                                                             String applicationID) {
        ArrayList<Map<String, String>> aModelList = new ArrayList<Map<String, String>>();

        // Each parent with a non-blank value that qualifies for this event yields at least one
        // record.
        for (HashVO parentCols : getParentHashedColumns()) {
            String attributeValue = attributes.get(parentCols.getColumnName());

            if (attributeValue != null && attributeValue.trim().length() != 0
                    && isQualifiedAttributeToMap(attributes, parentCols.getHashedEvents())) {

                // With no child columns each qualifying parent yields one record with attr_type_id
                // "0".
                if (getChildHashedColumns() == null || getChildHashedColumns().size() == 0) {

                    aModelList.add(getAttributeObject(attributes, applicationID, parentCols, null));
                } else {
                    boolean isDefaultAttribute = false;
                    // One record is added per qualifying child with a non-blank value; for parent
                    // P with children C1 set and C2 blank this adds just (P, C1).
                    for (HashVO childCols : getChildHashedColumns()) {
                        if (isQualifiedAttributeToMap(attributes, childCols.getHashedEvents())) {
                            attributeValue = attributes.get(childCols.getColumnName());
                            if (attributeValue != null && attributeValue.trim().length() != 0) {
                                aModelList.add(
                                        getAttributeObject(attributes, applicationID, parentCols, childCols));
                                isDefaultAttribute = true;
                            }
                        }
                    }
                    // When no child qualified or had a value, the parent still gets one default
                    // record without child fields.
                    if (isDefaultAttribute == false) {

                        aModelList.add(getAttributeObject(attributes, applicationID, parentCols,
                                null));
                    }
                }
            }
        }
        return aModelList;
    }

    /**
     * These getters return the internal lists and values, not copies.
     */
    public List<HashVO> getChildHashedColumns() {
        return mChildHashedColumns;
    }

    public String getHashedAttributeEventType() {
        return mHashedAttributeEventType;
    }

    public String getHashedID() {
        return mHashedID;
    }

    public List<String> getHashedIndex() {
        return mHashedIndex;
    }

    public List<HashVO> getParentHashedColumns() {
        return mParentHashedColumns;
    }

}
