/*
 * Holds one folder record for sync commands, mapped to XML by Jackson, with a uri, a version
 * string, a node id and two lists of name/content attributes. The map getters fold a list into a
 * fresh HashMap through AttributeConsumer, using selector 0 for system and 1 for client
 * attributes, and the static collect methods are the callbacks it invokes. The map setters go the
 * other way: they build a new list through AttributeEntryConsumer and replace the field. The lists
 * start null, are created on the first single add, and each getter's null check covers that state.
 */
package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import android.text.TextUtils;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.minonia.android.nabretrofit.model.accountsummary.AttributeEntryConsumer;
import com.minonia.mobilecomponents.android.dvapi.repo.Attribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreFolder extends Command {
    @JacksonXmlProperty
    protected String uri;
    @JacksonXmlProperty
    protected String versionCreated;
    /**
     * Without wrapping, each attribute is written as its own systemAttribute element directly
     * inside the folder element, with no enclosing list element.
     */
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "systemAttribute")
    protected List<Attribute> systemAttributes;
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "clientAttribute")
    protected List<Attribute> clientAttributes;
    /**
     * Starts as an empty string, and setNodeId turns null into an empty string, so a value set
     * through the setter is never null.
     */
    @JacksonXmlProperty
    private String nodeId = "";

    /**
     * Adds a client attribute to the list when both name and content are non-empty.
     *
     * @param attributes list to add to
     * @param name name to add
     * @param content content to add
     */
    public static void addClientAttributeIfValid(final ArrayList<Attribute> attributes, String name, String content) {
        // A null or empty name or content skips the add silently, so the list only gains complete
        // pairs.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(content)) {
            attributes.add(new Attribute(name, content));
        }
    }

    /**
     * Adds a system attribute to the list when both name and content are non-empty.
     *
     * @param attributes list to add to
     * @param name name to add
     * @param content content to add
     */
    public static void addSystemAttributeIfValid(final ArrayList<Attribute> attributes, String name, String content) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(content)) {
            attributes.add(new Attribute(name, content));
        }
    }

    /**
     * Callback for AttributeConsumer selector 0. Because it uses put, a later attribute with the
     * same name overwrites an earlier one, so the map keeps the last content seen for each name.
     */
    public static void collectSystemAttribute(final HashMap<String, String> holder, final Attribute attribute) {
        holder.put(attribute.getName(), attribute.getContent());
    }

    /**
     * Callback for AttributeConsumer selector 1, with the same last-one-wins rule for duplicate
     * names.
     */
    public static void collectClientAttribute(final HashMap<String, String> holder, final Attribute attribute) {
        holder.put(attribute.getName(), attribute.getContent());
    }

    /**
     * Creates the list lazily, so a folder that was deserialized without client attributes can
     * still be appended to.
     */
    public void addClientAttribute(final Attribute clientAttribute) {
        if (clientAttributes == null) {
            clientAttributes = new ArrayList<>();
        }
        clientAttributes.add(clientAttribute);
    }

    public void addSystemAttribute(final Attribute systemAttribute) {
        if (systemAttributes == null) {
            systemAttributes = new ArrayList<>();
        }
        systemAttributes.add(systemAttribute);
    }

    public List<Attribute> getClientAttributes() {
        return clientAttributes;
    }

    public String getNodeId() {
        return nodeId;
    }

    /**
     * Builds a new map on each call, which is empty when there are no client attributes. Editing
     * the returned map does not change the stored list.
     */
    public Map<String, String> getStoreClientAttrMap() {
        final HashMap<String, String> attrMap = new HashMap<>();
        if (clientAttributes != null) {
            clientAttributes.forEach(new AttributeConsumer(attrMap, 1));
        }
        return attrMap;
    }

    public Map<String, String> getStoreSysAttrMap() {
        final HashMap<String, String> attrMap = new HashMap<>();

        if (systemAttributes != null) {
            systemAttributes.forEach(new AttributeConsumer(attrMap, 0));
        }
        return attrMap;
    }

    public List<Attribute> getSystemAttributes() {
        return systemAttributes;
    }

    public String getUri() {
        return uri;
    }

    public String getVersionCreatedString() {
        return versionCreated;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this folder.
     */
    public void setClientAttributes(final List<Attribute> clientAttributes) {
        this.clientAttributes = clientAttributes;
    }

    public void setNodeId(String nodeId) {
        // This nodeId can be null in cases where the node has not been added to the server db yet.
        if (nodeId != null) {
            this.nodeId = nodeId;
        } else {
            this.nodeId = "";
        }
    }

    /**
     * Replaces the whole client list instead of merging with it. A null map yields an empty list,
     * not null. Entries are converted by AttributeEntryConsumer with selector 2, in the map's
     * iteration order.
     */
    public void setStoreClientAttrMap(final Map<String, String> attributes) {
        final ArrayList<Attribute> attrs = new ArrayList<>();
        if (attributes != null) {
            attributes.forEach(new AttributeEntryConsumer(attrs, 2));
        }
        setClientAttributes(attrs);
    }

    /**
     * Same replacement rule as setStoreClientAttrMap, but it uses AttributeEntryConsumer selector
     * 1 and sets the system list.
     */
    public void setStoreSysAttrMap(final Map<String, String> attributes) {
        final ArrayList<Attribute> attrs = new ArrayList<>();
        if (attributes != null) {
            attributes.forEach(new AttributeEntryConsumer(attrs, 1));
        }
        setSystemAttributes(attrs);
    }

    public void setSystemAttributes(final List<Attribute> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    public void setVersionCreatedString(String version) {
        versionCreated = version;
    }
}
