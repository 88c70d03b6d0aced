/*
 * Holds a version, a roaming flag and a set of configuration URLs read from an XML sncConfig
 * document through Jackson's XML annotations. Each annotated element name maps to one field. Two
 * maps carry no XML annotation. overlayConfigs, filled through addOverlayConfig, lets
 * getLocalConfigUrl swap the plain local config URL for a keyed alternative. configUrlMap is a
 * replaceable map exposed through a getter and a setter. The class is Serializable, so both
 * HashMaps travel with the rest of the fields.
 */
package com.minonia.mobilecomponents.android.snc.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JacksonXmlRootElement(localName = "sncConfig")
public class SncConfig implements Serializable {

    /**
     * Read from an attribute on the root element rather than from a child element.
     */
    @JacksonXmlProperty(localName = "version", isAttribute = true)
    private int version;

    @JacksonXmlProperty(localName = "roaming")
    private boolean roaming;

    /**
     * These element names contain dots and file extensions, so the localName strings must match
     * the XML exactly; the Java field names may differ freely.
     */
    @JacksonXmlProperty(localName = "license.txt")
    private String licenseTxtUrl;

    @JacksonXmlProperty(localName = "carriers")
    private String carriersUrl;

    @JacksonXmlProperty(localName = "clientconfig")
    private String clientConfigUrl;

    @JacksonXmlProperty(localName = "localconfig.json")
    private String localConfigUrl;

    @JacksonXmlProperty(localName = "globalconfig.json")
    private String globalConfigUrl;

    @JacksonXmlProperty(localName = "localizedstrings.json")
    private String localizedStringsConfigUrl;

    @JacksonXmlProperty(localName = "signature")
    private String signatureUrl;

    /**
     * Keyed alternatives for the local config URL. It starts empty, so getLocalConfigUrl returns
     * localConfigUrl until addOverlayConfig is called.
     */
    private Map<String, String> overlayConfigs = new HashMap<>();

    /**
     * Starts as an empty map, but setConfigUrlMap may replace it with a caller's map or null. The
     * getter returns the live map, so a caller's edits change this object.
     */
    private Map<String, String> configUrlMap = new HashMap<>();

    /**
     * Replaces any URL already stored under the same key. A null or empty key can be stored, but
     * getLocalConfigUrl never looks such a key up.
     */
    public void addOverlayConfig(final String key, final String sncConfigUrl) {
        overlayConfigs.put(key, sncConfigUrl);
    }

    public String getCarriersUrl() {
        return carriersUrl;
    }

    public String getClientConfigUrl() {
        return clientConfigUrl;
    }

    public Map<String, String> getConfigUrlMap() {
        return configUrlMap;
    }

    public String getGlobalConfigUrl() {
        return globalConfigUrl;
    }

    public String getLicenseTxtUrl() {
        return licenseTxtUrl;
    }

    /**
     * Uses an overlay only for a non-null, non-empty key that is present in the map. For example,
     * after addOverlayConfig("x", "u"), the key "x" yields "u", while "y" or "" yields
     * localConfigUrl. A key mapped to null returns null rather than falling back, because
     * containsKey is true for it.
     */
    public String getLocalConfigUrl(final String key) {
        if (key != null && !key.isEmpty() && overlayConfigs.containsKey(key)) {
            return overlayConfigs.get(key);
        } else {
            return localConfigUrl;
        }
    }

    public String getLocalizedStringsConfigUrl() {
        return localizedStringsConfigUrl;
    }

    public boolean getRoaming() {
        return roaming;
    }

    /**
     * Reads signatureUrl; this getter and its setter drop the Url suffix from their names.
     */
    public String getSignature() {
        return signatureUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setCarriersUrl(String carriersUrl) {
        this.carriersUrl = carriersUrl;
    }

    public void setClientConfigUrl(String clientConfigUrl) {
        this.clientConfigUrl = clientConfigUrl;
    }

    public void setConfigUrlMap(Map<String, String> configUrlMap) {
        this.configUrlMap = configUrlMap;
    }

    public void setGlobalConfigUrl(String globalConfigUrl) {
        this.globalConfigUrl = globalConfigUrl;
    }

    public void setLicenseTxtUrl(String licenseTxtUrl) {
        this.licenseTxtUrl = licenseTxtUrl;
    }

    public void setLocalConfigUrl(String localConfigUrl) {
        this.localConfigUrl = localConfigUrl;
    }

    public void setLocalizedStringsConfigUrl(String localizedStringsConfigUrl) {
        this.localizedStringsConfigUrl = localizedStringsConfigUrl;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public void setSignature(String signatureUrl) {
        this.signatureUrl = signatureUrl;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Leaves out configUrlMap and prints localizedStringsConfigUrl last, not in field order.
        final StringBuilder builder = new StringBuilder();
        builder.append("SncConfig [version = ").append(version);
        builder.append(", roaming = ").append(roaming);
        builder.append(", licenseTxtUrl = ").append(licenseTxtUrl);
        builder.append(", carriersUrl = ").append(carriersUrl);
        builder.append(", clientConfigUrl = ").append(clientConfigUrl);
        builder.append(", localConfigUrl = ").append(localConfigUrl);
        builder.append(", globalConfigUrl = ").append(globalConfigUrl);
        builder.append(", signatureUrl = ").append(signatureUrl);
        builder.append(", overlayConfigs = ").append(overlayConfigs);
        builder.append(", localizedStringsConfigUrl = ").append(localizedStringsConfigUrl).append("]");

        return builder.toString();
    }
}
