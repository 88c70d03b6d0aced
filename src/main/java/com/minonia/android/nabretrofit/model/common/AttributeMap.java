/*
 * Converts between a plain string map and the XML form Jackson reads and writes, which is a flat
 * run of repeated attribute elements, each held as an AttributeType name/value pair.
 * setAttributeMap turns a map into that list and drops blank entries. getAttribute turns the list
 * back into a fresh map.
 */
package com.minonia.android.nabretrofit.model.common;

import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.minonia.android.nabretrofit.model.getendpoint.AttributeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JacksonXmlRootElement(localName = "AttributeMap")
@SuppressWarnings("PMD.DefaultPackage")
public class AttributeMap {
  
  /**
   * TextUtils.isEmpty is true for null or zero length, so a pair with a missing key or value is
   * skipped rather than stored. For example, {"a":"1","b":""} yields only the pair a.
   */
  private static void addAttribute(List attributes, String key, String value) {
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
      AttributeType attr = new AttributeType();
      attr.setName(key);
      attr.setValue(value);
      attributes.add(attr);
    }
  }
  
  public static void addAttributeIfValid(ArrayList<AttributeType> attributes, String key,
      String value) {
    addAttribute(attributes, key, value);
  }

  private static void putAttribute(Map map, AttributeType attr) {
    map.put(attr.getName(), attr.getValue());
  }

  public static void putAttributeValue(HashMap<String, String> attrsMap, AttributeType attr) {
    putAttribute(attrsMap, attr);
  }


  @JacksonXmlProperty(localName = "attribute")
  @JacksonXmlElementWrapper(useWrapping = false)
  private List<AttributeType> attribute;


  /**
   * Builds a new HashMap on every call, so edits to the result never reach the list. A null list
   * gives an empty map, and a repeated name keeps the last value seen.
   */
  public Map<String, String> getAttribute() {
    Map<String, String> attrsMap = new HashMap<>();
    if (attribute != null)
      attribute.forEach(attr -> putAttributeValue((HashMap<String, String>) attrsMap, attr));
    return (Map<String, String>) attrsMap;
  }

  public void setAttribute(List<AttributeType> attributes) {
    this.attribute = attributes;
  }

  public void setAttributeMap(Map<String, String> attributeMap) {
    ArrayList<AttributeType> attributes = new ArrayList<>();
    if (null != attributeMap) {
      attributeMap.forEach((k, v) -> addAttributeIfValid(attributes, k, v));
    }
    setAttribute(attributes);
  }
  
}
