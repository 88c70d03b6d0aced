/*
 * Models an event element with id and type XML attributes plus repeated attribute children, and
 * reports whether terms of service were accepted. The list-to-map conversion works as in
 * AttributeMap: setAttributeMap filters blank pairs into a new list, and getAttributeMap rebuilds
 * a map from it. isTOSAccepted reads one key from that rebuilt map.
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

@JacksonXmlRootElement(localName = "EventInfoType")
@SuppressWarnings("PMD.DefaultPackage")
public class UserEvent {

  public static final String USER_EVENT_TOS_ACCEPTED = "termsandconditionsaccepted";
  public static final String ACCEPTED = "true";

  @JacksonXmlProperty(isAttribute = true, localName = "id")
  private String id;

  @JacksonXmlProperty(isAttribute = true, localName = "type")
  private UserEventTypeEnum type;

  @JacksonXmlProperty(localName = "attribute")
  @JacksonXmlElementWrapper(useWrapping = false)
  private List<AttributeType> attributes;

  /**
   * A second value of the terms-accepted attribute that isTOSAccepted also counts as accepted.
   */
  public static final String TOC_PASSIVE_UPDATE = "showUpdatedTC";

  public String getId() {
    return id;
  }

  public UserEventTypeEnum getType() {
    return type;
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

  /**
   * Skips pairs whose key or value is null or empty, so they never reach the serialized list.
   */
  private static void addAttribute(List attributes, String key, String value) {
    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
      AttributeType attr = new AttributeType();
      attr.setName(key);
      attr.setValue(value);
      attributes.add(attr);
    }
  }
  
  /**
   * Returns a new map on each call. A null list yields an empty map, and a repeated name keeps its
   * last value.
   */
  public Map<String, String> getAttributeMap() {
    Map<String, String> attrsMap = new HashMap<>();
    if (attributes != null)
      attributes.forEach(attr -> putAttributeValue((HashMap<String, String>) attrsMap, attr));
    return (Map<String, String>) attrsMap;
  }

  /**
   * The attribute named by USER_EVENT_TOS_ACCEPTED decides the result. A value of "true" or
   * "showUpdatedTC" returns true. "TRUE", any other value, or a missing key returns false, because
   * equals is case-sensitive and get returns null for an absent key.
   */
  public boolean isTOSAccepted() {
    if (attributes == null || attributes.isEmpty()) {
      return false;
    }
    Map<String, String> attrsMap = getAttributeMap();
    return ACCEPTED.equals(attrsMap.get(USER_EVENT_TOS_ACCEPTED)) || TOC_PASSIVE_UPDATE.equals(attrsMap.get(USER_EVENT_TOS_ACCEPTED));
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setType(UserEventTypeEnum type) {
    this.type = type;
  }

  public void setAttribute(List<AttributeType> attributes) {
    this.attributes = attributes;
  }
  
  public void setAttributeMap(Map<String, String> attributeMap) {
    ArrayList<AttributeType> attributes = new ArrayList<>();
    if (null != attributeMap) {
      attributeMap.forEach((k, v) -> addAttributeIfValid(attributes, k, v));
    }
    setAttribute(attributes);
  }

}
