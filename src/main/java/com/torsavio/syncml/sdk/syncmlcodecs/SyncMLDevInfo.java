/*
 * Describes the device as an abstract SyncML element; concrete subclasses supply the element name,
 * and data stores are attached through the inherited child list. It stores the id, type,
 * manufacturer, model, software and hardware versions and the UTC flag. Beyond the base fields,
 * however, equality and hashing use only the id, the model and the UTC flag.
 */
package com.torsavio.syncml.sdk.syncmlcodecs;

/**
 * Device information sent to the server (DevInf): the device, its software and whether it handles
 * UTC times; the data stores are added as elements.
 */
public abstract class SyncMLDevInfo extends SyncMLCommand {

    private String deviceId;
    private String deviceType;
    private String manufacturer;
    private String model;
    private String softwareVersion;
    private String hardwareVersion;
    private boolean utcSupported;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public boolean isUTCSupported() {
        return utcSupported;
    }

    public void setUTCSupported(boolean utcSupported) {
        this.utcSupported = utcSupported;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Only deviceId, model and utcSupported are added, matching equals. The other four fields
        // are left out of both, so changing them never changes the hash.
        int result = super.hashCode();
        result = prime * result + (deviceId == null ? 0 : deviceId.hashCode());
        result = prime * result + (model == null ? 0 : model.hashCode());
        result = prime * result + (utcSupported ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        // Two device infos that differ only in type, manufacturer or version numbers therefore
        // compare equal, provided their base fields and children match.
        SyncMLDevInfo other = (SyncMLDevInfo) obj;
        return utcSupported == other.utcSupported
                && (deviceId == null ? other.deviceId == null : deviceId.equals(other.deviceId))
                && (model == null ? other.model == null : model.equals(other.model));
    }
}
