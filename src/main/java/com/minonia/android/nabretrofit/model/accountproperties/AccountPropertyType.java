/*
 * Jackson XML model of one account property: a "type" attribute plus repeated, unwrapped
 * "attribute" elements held as a list of name/value entries. The list is the source of truth
 * whenever it is set: getAttribute rebuilds a name-to-value map from it on every call, and
 * setAttributeMap turns a map back into a fresh list. Pairs whose name or value is null or empty
 * are dropped on that way in. The static helpers let outside code, such as AttributeEntryConsumer
 * kind 5, add entries under the same rule.
 */
package com.minonia.android.nabretrofit.model.accountproperties;

import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.getendpoint.AttributeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JacksonXmlRootElement(localName = "AccountPropertyType")
public class AccountPropertyType {

    @JacksonXmlProperty(isAttribute = true, localName = "type")
    private PropertyTypeEnum type;
    @JacksonXmlProperty(localName = "attribute")
    @JacksonXmlElementWrapper(useWrapping = false)
    private List<AttributeType> attributeList;

    /**
     * Map returned by getAttribute; it stays this initial empty map until an attribute list
     * exists, after which each getAttribute call replaces it with a new map.
     */
    private Map<String, String> attribute = new HashMap<>();

    // Static entry point used by the shared attribute consumer
    public static void putAttributeEntry(final AccountPropertyType propertyType, final AttributeType attributeType) {
        propertyType.putEntry(attributeType);
    }

    public static void addNameValuePair(ArrayList< AttributeType > attributeArrayList, String name, String value) {
        addNamePairIfValid(attributeArrayList, name, value);
    }

    private void putEntry(final AttributeType attributeType) {
        // HashMap.put overwrites, so when two entries share a name the later one in the list wins.
        attribute.put(attributeType.getName(), attributeType.getValue());
    }

    private static void addNamePairIfValid(final List< AttributeType > attributeList, final String name,
                                           final String value) {
        // TextUtils.isEmpty is true for null and for "", so ("plan", "") or (null, "x") adds
        // nothing and leaves the list unchanged.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            final AttributeType attribute = new AttributeType();
            attribute.setName(name);
            attribute.setValue(value);
            attributeList.add(attribute);
        }
    }

    /**
     * Creates the list on first use, so after one call getAttribute switches from the cached map
     * to rebuilding from the list.
     */
    public void addAttribute(final AttributeType attribute) {
        if (attributeList == null) {
            attributeList = new ArrayList<>();
        }
        attributeList.add(attribute);
    }

    /**
     * Rebuilds from scratch on each call instead of updating the old map, so an entry removed from
     * the list does not linger in the result.
     */
    public Map<String, String> getAttribute() {
        if (attributeList != null) {
            attribute = new HashMap<>();
            attributeList.forEach(this::putEntry);
        }
        return attribute;
    }

    public PropertyTypeEnum getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * getAttribute.
     */
    public void setAttribute(final List<AttributeType> attributeList) {
        this.attributeList = attributeList;
    }

    /**
     * A null map still installs an empty list, so getAttribute then returns an empty map rather
     * than any earlier contents.
     */
    public void setAttributeMap(Map<String, String> attributeMap) {
        ArrayList< AttributeType > attributeList = new ArrayList<>();
        if (attributeMap != null) {
            attributeMap.forEach((name, value) -> {
                addNameValuePair(attributeList, name, value);
            });
        }
        this.attributeList = attributeList;
    }

    public void setType(final PropertyTypeEnum type) {
        this.type = type;
    }
}
